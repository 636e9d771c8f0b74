/*
 * Script method BEGINS returns whether the first string starts with the second, case-sensitively;
 * StringUtils.startsWith gives true when both are null.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//BEGINS([String], [String])
public class Begins extends AbstractMethod {

  public Begins() {
    super("BEGINS", Boolean.class, String.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.startsWith((String)args[0], (String)args[1]);
  }
}
