/*
 * Defines the CONTAINS script method, which reports whether the first string argument holds the
 * second as a substring.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//CONTAINS([String], [String])
public class Contains extends AbstractMethod {

  public Contains() {
    super("CONTAINS", Boolean.class, String.class, String.class);
  }

  /**
   * An empty second string gives true for any non-null first string, since it is found at position
   * 0.
   */
  @Override
  public Object invoke(Object customObject, Object[] args) {
    // StringUtils.contains gives false when either string is null.
    return StringUtils.contains((String)args[0], (String)args[1]);
  }
}
