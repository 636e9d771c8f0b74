/*
 * Carries the logged-in user's token through RabbitMQ messages, and applies only when
 * RabbitTemplate is on the classpath. Before a message is published, the current user's token is
 * written into the Authorization header. After a message is received, that header is read back to
 * set the thread-local user for the listener code, or to clear it. A bean post-processor attaches
 * the same hooks to every RabbitTemplate and SimpleRabbitListenerContainerFactory bean. It also
 * appends advice that resets the thread-local user once the advised listener call returns
 * normally. MqUtils and MsUtils beans are supplied only when the context has none.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.constant.CommonsBaseConstants;
import com.renrelin.msf.commons.base.util.MqUtils;
import com.renrelin.msf.commons.base.util.MsUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.user.UserInfo;

import java.util.Map;

import org.aopalliance.aop.Advice;
import org.apache.commons.lang3.ArrayUtils;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessagePostProcessor;
import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.listener.RabbitListenerContainerFactory;
import org.springframework.aop.AfterReturningAdvice;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.amqp.SimpleRabbitListenerContainerFactoryConfigurer;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * ms一些公共配置
 */
@ConditionalOnClass(RabbitTemplate.class)
@Configuration
public class MsConfig {

    /**
     * mq utils
     */
    @Bean
    @ConditionalOnMissingBean({MqUtils.class})
    public MqUtils mqUtils () {
        return new MqUtils();
    }

    /**
     * ms utils
     */
    @Bean
    @ConditionalOnMissingBean({MsUtils.class})
    public MsUtils msUtils () {
        return new MsUtils();
    }

    /**
     * Created only when both a ConnectionFactory and a RabbitListenerContainerFactory bean exist.
     * configurer.configure runs after the prefetch and hook are set, so Spring Boot listener
     * properties can still override values such as the prefetch count.
     */
    @Bean
    @ConditionalOnBean({ConnectionFactory.class,RabbitListenerContainerFactory.class})
    public SimpleRabbitListenerContainerFactory myContainerFactory(SimpleRabbitListenerContainerFactoryConfigurer configurer,
                                                                   ConnectionFactory connectionFactory) {
        SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
        // Lets the broker deliver up to 1000 unacknowledged messages to each consumer before
        // waiting for acks.
        factory.setPrefetchCount(1000);
        factory.setAfterReceivePostProcessors(MsConfig::afterReceivePostProcessor);
        configurer.configure(factory, connectionFactory);
        return factory;
    }

    /**
     * Built only when a CachingConnectionFactory bean exists, with the token-writing hook
     * installed as its publish post-processor.
     */
    @Bean
    @ConditionalOnBean(CachingConnectionFactory.class)
    public RabbitTemplate rabbitTemplate (CachingConnectionFactory connectionFactory) {
        RabbitTemplate rabbitTemplate = new RabbitTemplate(connectionFactory);
        rabbitTemplate.setBeforePublishPostProcessors(MsConfig::beforePublishPostProcessor);
        return rabbitTemplate;
    }

    /**
     * With no type given, the condition checks for an existing bean of the return type,
     * RabbitTemplateBeanPostProcessor.
     */
    @Bean
    @ConditionalOnMissingBean
    public RabbitTemplateBeanPostProcessor rabbitTemplateBeanPostProcessor() {
        return new RabbitTemplateBeanPostProcessor();
    }

    /**
     * Runs for every bean before its initialization and changes only the two Rabbit types; any
     * other bean is returned as it came in.
     */
    class RabbitTemplateBeanPostProcessor implements BeanPostProcessor {
        @Override
        public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
            if (bean instanceof RabbitTemplate) {
                RabbitTemplate rabbitTemplate = (RabbitTemplate) bean;
                // addBeforePublishPostProcessors appends to the template's existing publish hooks
                // rather than replacing them.
                rabbitTemplate.addBeforePublishPostProcessors(message->beforePublishPostProcessor(message));
            } else if (bean instanceof SimpleRabbitListenerContainerFactory) {
                SimpleRabbitListenerContainerFactory rabbitListenerContainerFactory = (SimpleRabbitListenerContainerFactory) bean;
                // setAfterReceivePostProcessors replaces the factory's whole list of receive hooks
                // with this single one.
                rabbitListenerContainerFactory.setAfterReceivePostProcessors(message->afterReceivePostProcessor(message));
                AfterReturningAdvice advice = (returnValue, method, args, target) -> {
                    UserUtils.resetLocalUserInfo();
                };
                // getAdviceChain is null when no advice was set, so both cases are handled to keep
                // any existing advice and add the reset at the end.
                Advice[] advices = rabbitListenerContainerFactory.getAdviceChain();
                if (advices != null) {
                    advices = ArrayUtils.add(advices, advice);
                } else {
                    advices = new Advice[]{advice};
                }
                rabbitListenerContainerFactory.setAdviceChain(advices);
            }
            return bean;
        }
    }

    /**
     * 向发送队列写数据时再次添加当前用户信息字段到头部
     * @param message 消息
     */
    private static Message beforePublishPostProcessor(Message message) throws AmqpException {
        // If nobody is logged in on this thread, the message is sent without an Authorization
        // header.
        UserInfo userInfo = UserUtils.getLoggedInUser();
        if(null != userInfo) {
            // put overwrites any Authorization value the message already carried.
            message.getMessageProperties().getHeaders().put(CommonsBaseConstants.HEADER_AUTHORIZATION, userInfo.getToken());
        }
        return message;
    }

    /**
     * 接收队列消费数据时，针对userinfo的拦截
     */
    private static Message afterReceivePostProcessor(Message message) throws AmqpException {
        //如果是可以先用户info过后的，可以在此把用户信息设到线程变量中，便于之后消费过程中的代码可以直接使用
        Map<String, Object> header = message.getMessageProperties().getHeaders();
        // The header value is cast to String, so a non-String value throws ClassCastException.
        // Without a token, the thread-local user is cleared.
        String token = (String) header.get(CommonsBaseConstants.HEADER_AUTHORIZATION);
        // A present token is resolved to a UserInfo and stored for the consuming thread, so code
        // running later in the listener can read the user directly.
        if(token != null) {
            UserInfo userInfo = UserUtils.getUserInfoByToken(token);
            UserUtils.setLocalUserInfo(userInfo, true);
        } else {
            UserUtils.resetLocalUserInfo();
        }
        return message;
    }
}
