/*
 * Script method LEFT returns the leftmost n characters; a null string gives null, and a negative
 * count gives an empty string.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//LEFT([String], [int])
public class Left extends AbstractMethod {
  public Left() {
    super("LEFT", String.class, String.class, Integer.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.left((String)args[0], (Integer)args[1]);
  }
}
