/*
 * Spring configuration that registers the default script beans: a binding factory, the Groovy
 * evaluator and a Groovy initializer. Each bean is created only when the context has no bean of
 * that type, so an application can supply its own replacement.
 */
package com.renrelin.msf.commons.base.support.script;

import com.renrelin.msf.commons.base.support.script.groovy.BindingFactory;
import com.renrelin.msf.commons.base.support.script.groovy.BindingFactoryImpl;
import com.renrelin.msf.commons.base.support.script.groovy.GroovyInitializer;
import com.renrelin.msf.commons.base.support.script.groovy.GroovyScriptEvaluator;
import com.renrelin.msf.commons.base.support.script.groovy.ScriptEvaluator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ScriptConfig {
    /**
     * BindingFactoryImpl starts with an empty CompoundEnhancer, so bindings get no extra metaclass
     * members until enhancers are added to it.
     */
    @Bean
    @ConditionalOnMissingBean(BindingFactory.class)
    public BindingFactory bindingFactory() {
        return new BindingFactoryImpl();
    }

    @Bean
    @ConditionalOnMissingBean(ScriptEvaluator.class)
    public ScriptEvaluator scriptEvaluator() {
        return new GroovyScriptEvaluator();
    }

    @Bean
    @ConditionalOnMissingBean(GroovyInitializer.class)
    public GroovyInitializer groovyInitializer() {
        return new GroovyInitializer();
    }
}
