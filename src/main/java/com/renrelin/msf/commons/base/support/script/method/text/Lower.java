/*
 * Script method LOWER lower-cases a string in the default locale through StringUtils.lowerCase;
 * null input gives null.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//LOWER(String)
public class Lower extends AbstractMethod {

  public Lower() {
    super("LOWER", String.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.lowerCase((String)args[0]);
  }
}
