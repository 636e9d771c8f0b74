package com.renrelin.msf.commons.base.support.script.groovy;

import javax.script.CompiledScript;

/**
 * Compiles and evaluates script text; {@link GroovyScriptEvaluator} is the implementation that
 * ScriptConfig exposes.
 */
public interface ScriptEvaluator {
    /**
     * Compiles the script for repeated evaluation with new bindings.
     */
    CompiledScript compile(String script);

    Object evaluate(String script);

    /**
     * Evaluates the script with data: null, a Map of variables, or a Binding (for example one made
     * by BindingFactory, which carries the registered functions).
     */
    Object evaluate(String script, Object data);
}
