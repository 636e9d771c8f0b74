package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//BR()
public class Br extends AbstractMethod {
  public Br() {
    super("BR", String.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    // StringUtils.contains gives false when either string is null.
    return StringUtils.contains((String)args[0], (String)args[1]);
  }
}
