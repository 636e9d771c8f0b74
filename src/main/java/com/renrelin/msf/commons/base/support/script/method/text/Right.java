/*
 * Script method RIGHT returns the rightmost n characters, e.g. RIGHT("abcdef", 2) gives "ef"; a
 * null string gives null.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//RIGHT([String], [int])
public class Right extends AbstractMethod {
  public Right() {
    super("RIGHT", String.class, String.class, Integer.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.right((String)args[0], (Integer)args[1]);
  }
}
