/*
 * Collects framework event listeners while beans are created and wires them to RabbitMQ only after
 * every singleton exists. postProcessAfterInitialization records listeners in the listeners list:
 * a whole annotated class becomes one multi-method endpoint, and a single annotated method becomes
 * its own endpoint. afterSingletonsInstantiated reads that list once. It fetches the AMQP and
 * framework beans, declares the queue, exchanges and bindings for each listener that is not
 * ignored, and registers its container under an id numbered in collection order.
 */
package com.renrelin.msf.rabbitmq.config;

import com.renrelin.msf.interceptor.AfterConsumePostProcessor;
import com.renrelin.msf.interceptor.BeforeConsumePostProcessor;
import com.renrelin.msf.mq.annotation.FrameworkEventHandler;
import com.renrelin.msf.mq.annotation.FrameworkEventListener;
import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.config.FrameworkEventListenerConfigUtils;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.rabbitmq.service.ExchangeRoutingNameStrategy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aopalliance.aop.Advice;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.ExchangeBuilder;
import org.springframework.amqp.core.ExchangeTypes;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.config.AbstractRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.listener.AbstractMessageListenerContainer;
import org.springframework.amqp.rabbit.listener.MethodRabbitListenerEndpoint;
import org.springframework.amqp.rabbit.listener.MultiMethodRabbitListenerEndpoint;
import org.springframework.amqp.rabbit.listener.RabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.MethodIntrospector;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.messaging.handler.annotation.support.DefaultMessageHandlerMethodFactory;
import org.springframework.util.ReflectionUtils;

/**
 * Finds @FrameworkEventListener classes (their @FrameworkEventHandler methods) and methods, declares
 * for each event class its exchange, the listener's queue and the binding, as the naming strategy
 * gives them, and registers one listener container per listener in the framework's endpoint registry.
 * The containers convert bodies with the events' Jackson converter and raise CONSUME_BEFORE and
 * CONSUME_AFTER for the interceptors.
 */
public class RabbitmqEventAnnotationBeanPostProcessor implements BeanPostProcessor, BeanFactoryAware, SmartInitializingSingleton {

    /**
     * Bean name of Spring Boot's standard listener container factory, used when the annotation's
     * containerFactory is blank.
     */
    private static final String DEFAULT_CONTAINER_FACTORY = "rabbitListenerContainerFactory";

    private ConfigurableListableBeanFactory beanFactory;

    /**
     * Filled during bean creation and read once in afterSingletonsInstantiated; entries keep the
     * order in which beans were processed.
     */
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = (ConfigurableListableBeanFactory) beanFactory;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // The class behind any proxy, so annotations on the real class and its methods are found.
        Class<?> targetClass = AopUtils.getTargetClass(bean);
        FrameworkEventListener classListener = AnnotatedElementUtils.findMergedAnnotation(targetClass, FrameworkEventListener.class);
        if (classListener != null) {
            List<Method> handlers = new ArrayList<>();
            Method defaultHandler = null;
            // Each handler method becomes one branch of the class's endpoint, which picks the
            // branch by the payload's type.
            for (Method method : annotatedMethods(targetClass, FrameworkEventHandler.class)) {
                // Maps the method found on the target class to the one callable on the bean as
                // injected, which may be a proxy, so calls pass through its advice.
                Method invocable = AopUtils.selectInvocableMethod(method, bean.getClass());
                handlers.add(invocable);
                // If more than one handler is marked default, the one met last in the iteration
                // replaces the others.
                if (AnnotatedElementUtils.findMergedAnnotation(method, FrameworkEventHandler.class).isDefault()) {
                    defaultHandler = invocable;
                }
            }
            if (!handlers.isEmpty()) {
                listeners.add(new Listener(new MultiMethodRabbitListenerEndpoint(handlers, defaultHandler, bean), classListener,
                        targetClass.getSimpleName()));
            }
        }
        // Method-level listeners are taken from every bean, whether or not its class carries the
        // annotation, and each gets its own endpoint and queue.
        for (Method method : annotatedMethods(targetClass, FrameworkEventListener.class)) {
            MethodRabbitListenerEndpoint endpoint = new MethodRabbitListenerEndpoint();
            endpoint.setBean(bean);
            endpoint.setMethod(AopUtils.selectInvocableMethod(method, bean.getClass()));
            // The name is Class.method, so the default queue is, e.g.,
            // order-service.OrderListener.onPaid; overloads sharing one name also share that
            // queue.
            listeners.add(new Listener(endpoint, AnnotatedElementUtils.findMergedAnnotation(method, FrameworkEventListener.class),
                    targetClass.getSimpleName() + "." + method.getName()));
        }
        return bean;
    }

    private static List<Method> annotatedMethods(Class<?> targetClass, Class<? extends java.lang.annotation.Annotation> annotation) {
        return new ArrayList<>(MethodIntrospector.selectMethods(targetClass,
                (ReflectionUtils.MethodFilter) method -> AnnotatedElementUtils.hasAnnotation(method, annotation)));
    }

    @Override
    public void afterSingletonsInstantiated() {
        // With no listeners nothing is looked up, so no AMQP or framework beans are needed.
        if (listeners.isEmpty()) {
            return;
        }
        FrameworkEventConfigProperties properties = beanFactory.getBean(FrameworkEventConfigProperties.class);
        AmqpAdmin amqpAdmin = beanFactory.getBean(AmqpAdmin.class);
        // Looked up by the framework's own bean name, so these containers are kept in that
        // registry.
        RabbitListenerEndpointRegistry registry = beanFactory.getBean(
                FrameworkEventListenerConfigUtils.FRAMEWORK_EVENT_LISTENER_ENDPOINT_REGISTRY_BEAN_NAME, RabbitListenerEndpointRegistry.class);
        RabbitmqEventConfig eventConfig = beanFactory.getBean(RabbitmqEventConfig.class);
        BeforeConsumePostProcessor beforeConsume = beanFactory.getBean(BeforeConsumePostProcessor.class);
        AfterConsumePostProcessor afterConsume = beanFactory.getBean(AfterConsumePostProcessor.class);
        // One handler method factory serves every endpoint; afterPropertiesSet must run before
        // use, since it builds the argument resolvers and conversion the endpoints rely on.
        DefaultMessageHandlerMethodFactory handlerMethodFactory = new DefaultMessageHandlerMethodFactory();
        handlerMethodFactory.setBeanFactory(beanFactory);
        handlerMethodFactory.afterPropertiesSet();
        // Defaults to "application" when spring.application.name is unset, giving default queues
        // such as application.OrderListener.
        String applicationName = beanFactory.resolveEmbeddedValue("${spring.application.name:application}");

        // Incremented only for listeners that get registered, so ids run frameworkEventListener#0,
        // #1 and so on without gaps.
        int index = 0;
        for (Listener listener : listeners) {
            FrameworkEventListener annotation = listener.annotation;
            // An ignored listener gets no queue, no bindings and no container, and it uses no id.
            if (FrameworkEventListenerConfigUtils.hasIgnoreEvent(properties.getIgnoreEvents(), annotation.value())) {
                continue;
            }
            // An explicit queue name may hold ${...} placeholders; otherwise the name is the
            // application name, a dot and the listener name.
            String queue = StringUtils.isNotBlank(annotation.queue()) ? beanFactory.resolveEmbeddedValue(annotation.queue())
                    : applicationName + "." + listener.name;
            amqpAdmin.declareQueue(new Queue(queue));
            // Each event class yields its own exchange and binding, so one queue can be bound to
            // several exchanges.
            for (Class<? extends FrameworkEvent> eventClass : annotation.value()) {
                String exchange = ExchangeRoutingNameStrategy.findExchangeName(eventClass, properties);
                // Type precedence: the annotation's type, then the type the strategy gives for the
                // event class, then topic.
                String type = StringUtils.firstNonBlank(annotation.type(), ExchangeRoutingNameStrategy.findExchangeType(eventClass), ExchangeTypes.TOPIC);
                amqpAdmin.declareExchange(new ExchangeBuilder(exchange, type).durable(true).build());
                // An explicit route is used as written, without the placeholder resolution the
                // queue name gets.
                String routingKey = StringUtils.isNotBlank(annotation.route()) ? annotation.route()
                        : ExchangeRoutingNameStrategy.findRoutingKey(eventClass, properties);
                amqpAdmin.declareBinding(new Binding(queue, Binding.DestinationType.QUEUE, exchange, routingKey, null));
            }

            MethodRabbitListenerEndpoint endpoint = listener.endpoint;
            // Ids must be unique in the registry, which rejects a second endpoint with an id it
            // already holds.
            endpoint.setId("frameworkEventListener#" + index++);
            endpoint.setQueueNames(queue);
            endpoint.setBeanFactory(beanFactory);
            endpoint.setMessageHandlerMethodFactory(handlerMethodFactory);
            // The events' converter, which refuses any body whose type header names a class that
            // is not a FrameworkEvent.
            endpoint.setMessageConverter(eventConfig.getMessageConverter());
            // Ordered listeners consume exclusively with a single consumer, so only one consumer
            // across all connections takes messages, in queue order.
            if (annotation.order()) {
                endpoint.setExclusive(true);
                endpoint.setConcurrency("1");
            }
            // Must be an AbstractRabbitListenerContainerFactory because its advice chain is read
            // below; a missing bean or one of another type fails startup.
            AbstractRabbitListenerContainerFactory<?> factory = beanFactory.getBean(
                    StringUtils.defaultIfBlank(annotation.containerFactory(), DEFAULT_CONTAINER_FACTORY), AbstractRabbitListenerContainerFactory.class);
            // The consume post-processors go on this endpoint's container only, after the factory has configured it.
            RabbitListenerContainerFactory<AbstractMessageListenerContainer> eventFactory = ep -> {
                AbstractMessageListenerContainer container = factory.createListenerContainer(ep);
                // Runs on each received message before the message is converted and dispatched.
                container.addAfterReceivePostProcessors(beforeConsume);
                // getAdviceChain may be null. ArrayUtils.add returns a new array, so the factory's
                // own chain stays as it was, and afterConsume sits last, innermost around the
                // listener call.
                Advice[] adviceChain = factory.getAdviceChain() == null ? new Advice[0] : factory.getAdviceChain();
                container.setAdviceChain(ArrayUtils.add(adviceChain, afterConsume));
                return container;
            };
            registry.registerListenerContainer(endpoint, eventFactory);
        }
    }

    private static class Listener {

        private final MethodRabbitListenerEndpoint endpoint;

        private final FrameworkEventListener annotation;

        private final String name;

        Listener(MethodRabbitListenerEndpoint endpoint, FrameworkEventListener annotation, String name) {
            this.endpoint = endpoint;
            this.annotation = annotation;
            this.name = name;
        }
    }
}
