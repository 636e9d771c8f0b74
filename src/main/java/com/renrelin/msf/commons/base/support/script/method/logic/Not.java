package com.renrelin.msf.commons.base.support.script.method.logic;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//NOT([Boolean])
public class Not extends AbstractMethod {
  public Not() {
    super("NOT", Boolean.class, Boolean.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // A null argument counts as false, so NOT(null) gives true.
    return !Boolean.TRUE.equals(args[0]);
  }
}
