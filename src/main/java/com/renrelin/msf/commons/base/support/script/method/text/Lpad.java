/*
 * Script method LPAD left-pads a string to a total width with the pad string, e.g. LPAD("7", 3,
 * "0") gives "007"; longer strings stay unchanged.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//LPAD([String], [int], [String])
public class Lpad extends AbstractMethod {
  public Lpad() {
    super("LPAD", String.class, String.class, Integer.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.leftPad((String)args[0], (Integer)args[1], (String)args[2]);
  }
}
