package com.renrelin.msf.commons.base.support.script.method.logic;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import java.util.Objects;

//CASE([Object], [value1], [result1], ..., [else])
public class Case extends AbstractMethod {
  public Case() {
    super("CASE", Object.class, Object.class, Object[].class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // The result after the first value equal to the expression; with an odd count the last
    // argument is the result when no value matches, else null.
    Object[] cases = (Object[]) args[1];
    for (int i = 0; i + 1 < cases.length; i += 2) {
      if (Objects.equals(args[0], cases[i])) {
        return cases[i + 1];
      }
    }
    return cases.length % 2 == 1 ? cases[cases.length - 1] : null;
  }
}
