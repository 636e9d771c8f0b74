/*
 * Builds Groovy bindings whose unresolved properties and methods fall back to a root object, and
 * whose metaclass is extended by enhancers. create wraps the root in a BindingWithRoot and builds
 * a fresh ExpandoMetaClass over Object. It applies the configured default enhancer and then any
 * call-specific enhancers in order, initializes the metaclass and attaches it to the binding.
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
     * Default enhancer applied to every binding before any per-call enhancers; setting it to null
     * disables it.
     */
    private Enhancer enhancer = new CompoundEnhancer();

    public Enhancer getEnhancer() {
        return enhancer;
    }

    public void setEnhancer(Enhancer enhancer) {
        this.enhancer = enhancer;
    }

    @Override
    public Binding create(Object root) {
        // ArrayUtils.isEmpty treats the null array as no extra enhancers.
        return create(root, (Enhancer[]) null);
    }

    @Override
    public Binding create(Object root, Enhancer... enhancers) {
        Binding binding = newInstance(root);
        // A fresh metaclass per binding keeps one call's enhancements from reaching another
        // binding.
        ExpandoMetaClass metaClass = new ExpandoMetaClass(Object.class);

        if (getEnhancer() != null) {
            getEnhancer().enhance(root, metaClass);
        }

        if (!ArrayUtils.isEmpty(enhancers)) {
            for (Enhancer enhancer : enhancers) {
                enhancer.enhance(root, metaClass);
            }
        }

        // The metaclass is initialized only after all enhancers have added their members, and is
        // then attached to the binding.
        metaClass.initialize();
        binding.setMetaClass(metaClass);

        return binding;
    }

    /**
     * Subclasses can override this to supply a different Binding type; create still enhances
     * whatever is returned.
     */
    protected Binding newInstance(Object root) {
        return new BindingWithRoot(root);
    }

    /**
     * 以root对象做为groovy默认属性和方法的实现类
     */
    public static class BindingWithRoot extends Binding {
        private Object root;

        public BindingWithRoot(Object root) {
            this.root = root;
        }

        @Override
        public Object getProperty(String property) {
            // Without a root there is nothing to fall back on, so plain Binding lookup applies.
            if (root == null) {
                return super.getProperty(property);
            }

            try {
                return super.getProperty(property);
            } catch (MissingPropertyException ex) {
                try {
                    // A missing variable is resolved against root through an MvelModel built from
                    // the property name.
                    return new MvelModel<Object>(root, property).getObject();
                } catch (Exception e) {
                    // If the root lookup fails, the plain lookup is repeated, so the caller sees
                    // the same missing-property failure as before rather than the MVEL error.
                    return super.getProperty(property);
                }
            }
        }

        @Override
        public Object invokeMethod(String name, Object args) {
            if (root == null) {
                return super.invokeMethod(name, args);
            }

            try {
                return super.invokeMethod(name, args);
            } catch (MissingMethodException ex) {
                // A method the binding does not know is called reflectively by name on root.
                MethodInvoker methodInvoker = new MethodInvoker();
                methodInvoker.setTargetObject(root);
                methodInvoker.setTargetMethod(name);

                if (args != null) {
                    // An array is spread into separate arguments, e.g. Object[]{1, 2} calls
                    // name(1, 2); a single non-array value becomes one argument; null means no
                    // arguments.
                    if (args.getClass().isArray()) {
                        methodInvoker.setArguments((Object[]) args);
                    } else {
                        methodInvoker.setArguments(new Object[]{args});
                    }
                }

                try {
                    methodInvoker.prepare();
                    return methodInvoker.invoke();
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                        | IllegalAccessException innerEx) {
                    // Any reflective failure, including an exception thrown by the root method
                    // itself, is reported as the original MissingMethodException.
                    throw ex;
                }
            }
        }

    }
}
