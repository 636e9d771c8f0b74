/*
 * Compiles Groovy source into script classes whose base class is AbstractScript, and runs them
 * against a binding built from the caller's root. evaluate caches each compiled class under its
 * exact source text, so repeated runs of the same text compile once and only create a fresh script
 * instance per call. compile bypasses that cache. AbstractScript hands names the script cannot
 * resolve to the binding, which is how a BindingWithRoot's functions and root object become
 * reachable.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import groovy.lang.Binding;
import groovy.lang.GroovyClassLoader;
import groovy.lang.MissingMethodException;
import groovy.lang.MissingPropertyException;
import groovy.lang.Script;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.script.CompiledScript;

import org.codehaus.groovy.control.CompilerConfiguration;
import org.codehaus.groovy.jsr223.GroovyCompiledScript;
import org.codehaus.groovy.jsr223.GroovyScriptEngineImpl;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class GroovyScriptEvaluator implements ScriptEvaluator {

  private final Map<String, Class<? extends AbstractScript>> compiled = new ConcurrentHashMap<>();
  private ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
  private volatile GroovyClassLoader groovyClassLoader;

  public GroovyScriptEvaluator() {
    CompilerConfiguration compilerConfiguration = new CompilerConfiguration();
    compilerConfiguration.setScriptBaseClass(AbstractScript.class.getName());    
    groovyClassLoader = new GroovyClassLoader(classLoader, compilerConfiguration);
  }

  public void setClassLoader(ClassLoader classLoader) {
    this.classLoader = classLoader;
    CompilerConfiguration compilerConfiguration = new CompilerConfiguration();
    compilerConfiguration.setScriptBaseClass(AbstractScript.class.getName());
    this.groovyClassLoader = new GroovyClassLoader(classLoader, compilerConfiguration);
    // Classes compiled by the old loader are discarded, so later evaluations recompile under the
    // new one.
    compiled.clear();
  }

  @Override
  public CompiledScript compile(String source) {
    return new GroovyCompiledScript(new GroovyScriptEngineImpl(), compileInternal(source));
  }

  private Class<? extends AbstractScript> compileInternal(String source) {
    Assert.notNull(source, "source can't be null");
    return groovyClassLoader.parseClass(source);
  }

  @Override
  public Object evaluate(String source) {
    return evaluate(source, null);
  }

  @Override
  public Object evaluate(String source, Object root) {
    Assert.notNull(source, "source can't be null");
    Assert.isTrue(root == null || root instanceof Map || root instanceof Binding, "root must be a Map or Binding");
    // A failed parse throws out of computeIfAbsent and leaves nothing cached.
    Class<? extends AbstractScript> clazz = compiled.computeIfAbsent(source, this::compileInternal);
    Binding binding = new Binding();
    if (root != null) {
      if (root instanceof Map) {
        // The map becomes the binding's variable store, so assignments the script makes land in
        // the caller's map.
        binding = new Binding((Map) root);
      } else {
        binding = (Binding) root;
      }
    }
    // Each call runs a new script instance. With source a + b and root map a=1, b=2, run returns
    // 3.
    return InvokerHelper.createScript(clazz, binding).run();
  }

  public static abstract class AbstractScript extends Script {

    public AbstractScript() {
      super();
    }

    public AbstractScript(Binding binding) {
      super(binding);
    }

    @Override
    public Object invokeMethod(String name, Object args) {
      try {
        return super.invokeMethod(name, args);
      } catch (MissingMethodException ex) {
        return getBinding().invokeMethod(name, args);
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
