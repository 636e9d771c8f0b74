package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//FIRSTNONBLANK(...)
public class FirstNonBlank extends AbstractMethod {

  public FirstNonBlank() {
    super("FIRSTNONBLANK", Object.class, Object.class, Object.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // Only null falls through to the second argument. An empty or blank first argument is returned
    // as is.
    return args[0] == null ? args[1] : args[0];
  }
}
