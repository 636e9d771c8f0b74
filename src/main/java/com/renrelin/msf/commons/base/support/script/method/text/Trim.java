/*
 * Script method TRIM strips leading and trailing characters at or below the space code through
 * StringUtils.trim; null stays null.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//TRIM(String)
public class Trim extends AbstractMethod {
  public Trim() {
    super("TRIM", String.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.trim((String)args[0]);
  }
}
