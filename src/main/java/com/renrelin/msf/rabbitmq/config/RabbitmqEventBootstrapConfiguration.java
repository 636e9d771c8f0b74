/*
 * Registers the infrastructure beans for RabbitMQ event listeners during configuration import: the
 * annotation post processor that handles listener annotations and the
 * RabbitListenerEndpointRegistry that holds the listener containers. Each is registered under a
 * fixed bean name and only when no definition with that name exists. That keeps repeated imports,
 * or an application's own definition under the same name, from being overwritten.
 */
package com.renrelin.msf.rabbitmq.config;

import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;

public class RabbitmqEventBootstrapConfiguration implements ImportBeanDefinitionRegistrar
{

    @Override
    public void registerBeanDefinitions(AnnotationMetadata importingClassMetadata, BeanDefinitionRegistry registry)
    {
        // The name check makes this idempotent; without it a second import would replace the
        // existing post processor definition.
        if(!registry.containsBeanDefinition("com.renrelin.framework.event.config.internalFrameworkEventListenerAnnotationProcessor")){
            registry.registerBeanDefinition("com.renrelin.framework.event.config.internalFrameworkEventListenerAnnotationProcessor", new RootBeanDefinition(RabbitmqEventAnnotationBeanPostProcessor.class));
        }
        if (!registry.containsBeanDefinition("com.renrelin.framework.event.config.internalFrameworkEventListenerEndpointRegistry"))
        {
            // Bean names under a separate namespace mean this registry does not replace one
            // registered by Spring AMQP's own listener support.
            registry.registerBeanDefinition("com.renrelin.framework.event.config.internalFrameworkEventListenerEndpointRegistry",
                    new RootBeanDefinition(RabbitListenerEndpointRegistry.class));
        }
    }
}
