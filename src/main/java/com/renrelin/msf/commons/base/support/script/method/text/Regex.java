/*
 * Script method REGEX returns whether the whole first string matches the pattern in the second
 * argument; the pattern is compiled on every call.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import java.util.regex.Pattern;

//REGEX([String], [String])
public class Regex extends AbstractMethod {

  public Regex() {
    super("REGEX", Boolean.class, String.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return Pattern.matches((String)args[1], (String)args[0]);
  }
}
