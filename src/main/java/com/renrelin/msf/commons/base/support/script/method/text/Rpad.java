/*
 * Script method RPAD right-pads a string to a width by cycling the pad string, e.g. RPAD("ab", 5,
 * "xy") gives "abxyx"; a null or empty pad becomes a space.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//RPAD([String], [int], [String])
public class Rpad extends AbstractMethod {
  public Rpad() {
    super("RPAD", String.class, String.class, Integer.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.rightPad((String)args[0], (Integer)args[1], (String)args[2]);
  }
}
