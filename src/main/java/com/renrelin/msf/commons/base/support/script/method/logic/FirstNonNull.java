/*
 * Script function FIRSTNONNULL: returns the first of its two arguments when that is not null, else
 * the second.
 */
package com.renrelin.msf.commons.base.support.script.method.logic;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//FIRSTNONNULL(...)
public class FirstNonNull extends AbstractMethod {
  public FirstNonNull() {
    super("FIRSTNONNULL", Object.class, Object.class, Object.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // The second argument is returned even when it is null too.
    return args[0] != null ? args[0] : args[1];
  }
}
