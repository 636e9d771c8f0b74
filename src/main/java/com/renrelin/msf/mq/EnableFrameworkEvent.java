/*
 * Annotation for an application class that binds FrameworkEventConfigProperties and imports the
 * RabbitMQ event setup. RabbitmqEventConfig is always imported, while the selector reads the
 * environment and adds the bootstrap registrar only when RabbitMQ is the chosen middleware.
 */
package com.renrelin.msf.mq;

import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.rabbitmq.config.RabbitmqEventConfig;
import com.renrelin.msf.rabbitmq.config.RabbitmqEventConfigurationSelector;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

/**
 * @desc 通过此注解，可以在应用程序级别接入rabbitmq作为消息中间件
 */

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@EnableConfigurationProperties({FrameworkEventConfigProperties.class})
@Import({
        // As a deferred selector it runs after the other configuration classes are processed, so
        // the property check sees the full environment.
        RabbitmqEventConfigurationSelector.class,

        RabbitmqEventConfig.class
})
public @interface EnableFrameworkEvent {
}
