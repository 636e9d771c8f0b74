/*
 * Script method FIND returns the index of one string inside another, searching from a start
 * position, or -1 when it is absent.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//FIND([String], [String], [int])
public class Find extends AbstractMethod {
  public Find() {
    super("FIND", Integer.class, String.class, String.class, Integer.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // The arguments are swapped here: args[1] is the text searched and args[0] is what is looked
    // for, so FIND("b", "abc", 0) gives 1.
    return StringUtils.indexOf((String)args[1], (String)args[0], (Integer)args[2]);
  }
}
