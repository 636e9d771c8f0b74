/*
 * Compiles and runs Groovy scripts whose base class is the nested Script, which passes unknown
 * methods and properties on to the binding. evaluate caches compiled classes by script text and
 * runs a new script instance against a binding made from the given data. compile instead wraps a
 * freshly compiled class as a JSR-223 CompiledScript and does not use the cache. Changing the
 * class loader rebuilds the Groovy class loader and clears the cache.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import com.google.common.base.Preconditions;

import groovy.lang.Binding;
import groovy.lang.GroovyClassLoader;
import groovy.lang.MissingMethodException;
import groovy.lang.MissingPropertyException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.script.CompiledScript;

import org.codehaus.groovy.control.CompilerConfiguration;
import org.codehaus.groovy.jsr223.GroovyCompiledScript;
import org.codehaus.groovy.jsr223.GroovyScriptEngineImpl;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.springframework.stereotype.Component;

@Component
public class GroovyScriptEvaluator implements ScriptEvaluator {
    /**
     * Keyed by the exact script text, so scripts that differ only in whitespace are compiled
     * separately.
     */
    private Map<String, Class<? extends Script>> compiled = new ConcurrentHashMap<>();
    /**
     * Captures the context class loader of the thread that constructs the evaluator.
     */
    private ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    private GroovyClassLoader groovyClassLoader;

    public GroovyScriptEvaluator() {
        CompilerConfiguration compilerConfiguration = new CompilerConfiguration();
        compilerConfiguration.setScriptBaseClass(Script.class.getName());
        groovyClassLoader = new GroovyClassLoader(classLoader, compilerConfiguration);
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
        CompilerConfiguration compilerConfiguration = new CompilerConfiguration();
        compilerConfiguration.setScriptBaseClass(Script.class.getName());
        groovyClassLoader = new GroovyClassLoader(classLoader, compilerConfiguration);
        // Cached classes came from the old loader, so they are dropped and recompiled on next use.
        compiled.clear();
    }

    @Override
    public CompiledScript compile(String script) {
        // Each call compiles the script anew and does not touch the cache used by evaluate.
        return new GroovyCompiledScript(
                new GroovyScriptEngineImpl(),
                compileInternal(script));
    }

    private Class<? extends Script> compileInternal(String script) {
        Preconditions.checkArgument(script != null);

        return groovyClassLoader.parseClass(script);
    }

    @Override
    public Object evaluate(String script) {
        return evaluate(script, null);
    }

    @Override
    public Object evaluate(String script, Object data) {
        Preconditions.checkArgument(script != null);
        // Accepted data is null, a Map of variables or a ready Binding; anything else fails with
        // IllegalArgumentException.
        Preconditions.checkArgument(data == null || data instanceof Map || data instanceof Binding);

        Class<? extends Script> clazz = compiled.get(script);
        // This is check-then-put, so concurrent first calls with the same script may each compile
        // it, and the later put replaces the earlier class.
        if (clazz == null) {
            clazz = compileInternal(script);
            compiled.put(script, clazz);
        }

        Binding binding = new Binding();
        if (data != null) {
            Preconditions.checkArgument(data instanceof Map || data instanceof Binding);
            if (data instanceof Map) {
                // The map backs the binding's variables, so assignments made by the script are
                // visible in the caller's map.
                binding = new Binding((Map) data);
            } else if (data instanceof Binding) {
                binding = (Binding) data;
            }
        }

        // A new script instance is created per call, so script instance state does not carry over;
        // a BindingWithRoot passed in gives scripts access to its root.
        return InvokerHelper.createScript(clazz, binding).run();
    }

    /**
     * Base class for every script this evaluator compiles: when Groovy's normal resolution fails,
     * the lookup is retried on the binding, which for a BindingWithRoot reaches the root object.
     */
    public static abstract class Script extends groovy.lang.Script {
        public Script() {
            super();
        }

        public Script(Binding binding) {
            super(binding);
        }

        @Override
        public Object invokeMethod(String method, Object arguments) {
            try {
                return super.invokeMethod(method, arguments);
            } catch (MissingMethodException ex) {
                // Delegates to the binding, so a BindingWithRoot can call the method on its root.
                return getBinding().invokeMethod(method, arguments);
            }
        }

        @Override
        public Object getProperty(String property) {
            try {
                return super.getProperty(property);
            } catch (MissingPropertyException ex) {
                return getBinding().getProperty(property);
            }
        }
    }
}
