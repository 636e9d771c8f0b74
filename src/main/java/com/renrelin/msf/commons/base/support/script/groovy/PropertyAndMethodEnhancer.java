/*
 * Collects Groovy meta methods and bean properties and adds every one of them, in the order
 * collected, to each ExpandoMetaClass it enhances. The same instances go onto every metaclass, and
 * the object being enhanced is ignored.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import groovy.lang.ExpandoMetaClass;
import groovy.lang.MetaBeanProperty;
import groovy.lang.MetaMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class PropertyAndMethodEnhancer implements Enhancer {

  private final List<MetaMethod> methods = new ArrayList<>();
  private final List<MetaBeanProperty> properties = new ArrayList<>();

  /**
   * A null or empty argument list adds nothing, and the enhancer returns itself for chaining.
   */
  public PropertyAndMethodEnhancer add(MetaMethod... methods) {
    if (!ArrayUtils.isEmpty(methods)) {
      this.methods.addAll(Arrays.asList(methods));
    }
    return this;
  }

  public PropertyAndMethodEnhancer add(MetaBeanProperty... properties) {
    if (!ArrayUtils.isEmpty(properties)) {
      this.properties.addAll(Arrays.asList(properties));
    }
    return this;
  }

  @Override
  public void enhance(Object object, ExpandoMetaClass metaClass) {
    for (MetaMethod metaMethod : methods) {
      metaClass.addMetaMethod(metaMethod);
    }
    for (MetaBeanProperty metaBeanProperty : properties) {
      metaClass.addMetaBeanProperty(metaBeanProperty);
    }
  }

}
