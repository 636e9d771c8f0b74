/*
 * Creates Groovy bindings that fall back to a root object. Each binding gets its own
 * ExpandoMetaClass on Object, filled first by the factory's enhancer and then by any extra
 * enhancers passed in. BindingWithRoot resolves names through its variables and metaclass first,
 * and turns to the root object only when those fail.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import com.renrelin.msf.commons.base.support.script.mvel.MvelModel;

import groovy.lang.Binding;
import groovy.lang.ExpandoMetaClass;
import groovy.lang.MissingMethodException;
import groovy.lang.MissingPropertyException;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.MethodInvoker;

@Component
public class BindingFactoryImpl implements BindingFactory {

  /**
   * Starts as a CompoundEnhancer; GroovyInitializer appends the built-in functions only while it
   * is still of that type.
   */
  private Enhancer enhancer = new CompoundEnhancer();

  public Enhancer getEnhancer() {
    return enhancer;
  }

  public void setEnhancer(Enhancer enhancer) {
    this.enhancer = enhancer;
  }

  @Override
  public Binding create(Object object) {
    // The null array means only the factory's own enhancer applies; ArrayUtils.isEmpty treats null
    // as empty.
    return create(object, (Enhancer[]) null);
  }

  @Override
  public Binding create(Object object, Enhancer... enhancers) {
    Binding binding = newInstance(object);
    ExpandoMetaClass metaClass = new ExpandoMetaClass(Object.class);
    if (getEnhancer() != null) {
      getEnhancer().enhance(object, metaClass);
    }
    if (!ArrayUtils.isEmpty(enhancers)) {
      for (Enhancer appendEnhancer : enhancers) {
        appendEnhancer.enhance(object, metaClass);
      }
    }
    // Initialization comes after all enhancers, so every added method and property is in place
    // when the binding receives the metaclass.
    metaClass.initialize();
    binding.setMetaClass(metaClass);
    return binding;
  }

  protected Binding newInstance(Object object) {
    return new BindingWithRoot(object);
  }

  public static class BindingWithRoot extends Binding {

    private final Object root;

    public BindingWithRoot(Object root) {
      this.root = root;
    }

    @Override
    public Object getProperty(String property) {
      if (root == null) {
        return super.getProperty(property);
      } else {
        try {
          return super.getProperty(property);
        } catch (MissingPropertyException ex) {
          try {
            return (new MvelModel<>(root, property)).getObject();
          } catch (Exception e) {
            return super.getProperty(property);
          }
        }
      }
    }

    @Override
    public Object invokeMethod(String name, Object args) {
      if (root == null) {
        return super.invokeMethod(name, args);
      } else {
        try {
          return super.invokeMethod(name, args);
        } catch (MissingMethodException ex) {
          MethodInvoker methodInvoker = new MethodInvoker();
          methodInvoker.setTargetObject(root);
          methodInvoker.setTargetMethod(name);
          if (args != null) {
            if (args.getClass().isArray()) {
              methodInvoker.setArguments((Object[]) (Object[]) args);
            } else {
              methodInvoker.setArguments(new Object[]{args});
            }
          }
          try {
            methodInvoker.prepare();
            return methodInvoker.invoke();
          } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw ex;
          }
        }
      }
    }
  }
}
