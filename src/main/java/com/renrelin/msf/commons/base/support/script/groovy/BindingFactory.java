/*
 * Creates Groovy bindings around a root object, optionally applying extra enhancers to their
 * metaclass.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import groovy.lang.Binding;

public interface BindingFactory {
    Binding create(Object root);

    Binding create(Object root, Enhancer... enhancers);
}
