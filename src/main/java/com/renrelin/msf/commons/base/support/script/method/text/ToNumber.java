/*
 * Script method TONUMBER parses the argument's String.valueOf form as a Double, so "12" gives 12.0
 * and unparsable text throws NumberFormatException.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//TONUMBER(String)
public class ToNumber extends AbstractMethod {

  public ToNumber() {
    super("TONUMBER", Double.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return Double.valueOf(String.valueOf(args[0]));
  }
}
