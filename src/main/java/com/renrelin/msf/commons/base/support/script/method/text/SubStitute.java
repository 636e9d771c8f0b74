package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//SUBSTITUTE([String], [String], [String])
public class SubStitute extends AbstractMethod {
  public SubStitute() {
    super("SUBSTITUTE", String.class, String.class, String.class, String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // Replaces every occurrence of the second argument with the third: SUBSTITUTE("a-b-c", "-",
    // "+") gives "a+b+c". A null text returns null, and a null or empty search text changes nothing.
    return StringUtils.replace((String)args[0], (String)args[1], (String)args[2]);
  }
}
