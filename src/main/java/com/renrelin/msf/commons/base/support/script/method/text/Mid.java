/*
 * Script method MID returns a substring from a zero-based start with a given length, e.g.
 * MID("abcdef", 2, 3) gives "cde"; a negative start counts as zero.
 */
package com.renrelin.msf.commons.base.support.script.method.text;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.apache.commons.lang3.StringUtils;

//MID([String], [int], [int])
public class Mid extends AbstractMethod {
  public Mid() {
    super("MID", String.class, String.class, Integer.class, Integer.class);
  }

  @Override
  public Object invoke(Object customObject, Object[] args) {
    return StringUtils.mid((String)args[0], (Integer)args[1], (Integer)args[2]);
  }
}
