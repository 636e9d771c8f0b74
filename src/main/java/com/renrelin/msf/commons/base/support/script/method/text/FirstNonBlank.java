package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//FIRSTNONBLANK(...)
public class FirstNonBlank extends AbstractMethod {

  public FirstNonBlank() {
    super("FIRSTNONBLANK", Object.class, Object.class, Object.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // A null, empty or blank first argument falls through to the second argument.
    return args[0] == null || args[0].toString().trim().isEmpty() ? args[1] : args[0];
  }
}
