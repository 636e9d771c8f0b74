/*
 * Script method LEN returns a string's character count; StringUtils.length gives 0 for null rather
 * than throwing.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//LEN(String)
public class Len extends AbstractMethod {

  public Len() {
    super("LEN", Integer.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.length((String)args[0]);
  }
}
