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
    // Any non-null object is checked through its String.valueOf form, so whitespace-only text
    // gives true; null also gives true.
    return args[0] == null || StringUtils.isBlank(String.valueOf(args[0]));
  }
}
