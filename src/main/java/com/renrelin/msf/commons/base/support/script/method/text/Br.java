/*
 * Defines the BR script method, which ignores its custom object and arguments and always returns a
 * single newline string.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

//BR()
public class Br extends AbstractMethod {
  public Br() {
    super("BR", String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // Returns a line break.
    return "\n";
  }
}
