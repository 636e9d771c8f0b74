package com.renrelin.msf.commons.base.support.script.method;

import groovy.lang.MetaMethod;

import java.lang.reflect.Modifier;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.ReflectionCache;

/**
 * Base of the script functions: a public method with a fixed name, return type and parameter
 * types, added to the Object metaclass of a script binding, so scripts call it by name.
 */
public abstract class AbstractMethod extends MetaMethod {
  private final String name;
  private final Class<?> returnType;

  public AbstractMethod(String name, Class<?> returnType, Class<?>... parameterTypes) {
    super(parameterTypes);
    this.name = name;
    this.returnType = returnType;
  }

  @Override
  public int getModifiers() {
    return Modifier.PUBLIC;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Class getReturnType() {
    return returnType;
  }

  @Override
  public CachedClass getDeclaringClass() {
    return ReflectionCache.OBJECT_CLASS;
  }
}
