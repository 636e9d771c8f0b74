/*
 * Script method TEXT trims the string and collapses inner whitespace runs to one space, e.g. "  a
 * \t b " gives "a b".
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//TEXT(String)
public class Text extends AbstractMethod {

  public Text() {
    super("TEXT", String.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.normalizeSpace((String)args[0]);
  }
}
