package com.renrelin.msf.commons.base.support.script.method.logic;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.math.NumberUtils;

//ISNUMBER(...)
public class IsNumber extends AbstractMethod {
  public IsNumber() {
    super("ISNUMBER", Boolean.class, Object.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // True for a Number, or for text of a plain decimal number such as "-1.5"; null gives false.
    return args[0] instanceof Number || NumberUtils.isParsable(String.valueOf(args[0]));
  }
}
