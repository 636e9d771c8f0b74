package com.renrelin.msf.commons.base.support.script.method.logic;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//IF([Boolean], [Object], [Object])
public class If extends AbstractMethod {
  public If() {
    super("IF", Object.class, Boolean.class, Object.class, Object.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // The second argument when the condition is true, else the third; a null condition is false.
    return Boolean.TRUE.equals(args[0]) ? args[1] : args[2];
  }
}
