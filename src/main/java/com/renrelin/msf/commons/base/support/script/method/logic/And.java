/*
 * Script function AND: true only when both arguments are Boolean.TRUE; any other value gives
 * false.
 */
package com.renrelin.msf.commons.base.support.script.method.logic;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//AND([Boolean], [Boolean])
public class And extends AbstractMethod {
  public And() {
    // Scripts call it with exactly two Boolean arguments.
    super("AND", Boolean.class, Boolean.class, Boolean.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // A null argument counts as false.
    return Boolean.TRUE.equals(args[0]) && Boolean.TRUE.equals(args[1]);
  }
}
