/*
 * Enables binding of FrameworkEventConfigProperties unless framework.event.enabled is set to
 * false; when the property is absent the configuration still applies.
 */
package com.renrelin.msf.mq.config;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(FrameworkEventConfigProperties.class)
@ConditionalOnProperty(name = "framework.event.enabled", matchIfMissing = true)
public class FrameworkEventAutoConfiguration {

}
