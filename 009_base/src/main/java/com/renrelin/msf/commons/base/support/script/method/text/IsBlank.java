package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//ISBLANK(...)
public class IsBlank extends AbstractMethod {
  public IsBlank() {
    super("ISBLANK", Boolean.class, Object.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // Any object is accepted and checked through its String.valueOf form, so whitespace-only text
    // gives true.
    return StringUtils.isBlank(String.valueOf(args[0]));
  }
}
