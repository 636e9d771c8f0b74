/*
 * Callback that adds members to an ExpandoMetaClass, given the object a binding is built around.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import groovy.lang.ExpandoMetaClass;

public interface Enhancer {
    void enhance(Object data, ExpandoMetaClass metaClass);
}
