/*
 * Script function ISNULL: true only when its single argument is null, so empty text gives false.
 */
package com.renrelin.msf.commons.base.support.script.method.logic;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//ISNULL(...)
public class IsNull extends AbstractMethod {
  public IsNull() {
    super("ISNULL", Boolean.class, Object.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return args[0] == null;
  }
}
