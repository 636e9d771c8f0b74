/*
 * Chooses at import time whether to pull in the RabbitMQ bootstrap registrar, based on the
 * Environment injected through EnvironmentAware. The single framework.event.type property is
 * checked first, then the framework.event.types list. Both comparisons against the RABBITMQ name
 * ignore case. An empty array means nothing is imported.
 */
package com.renrelin.msf.rabbitmq.config;

import com.renrelin.msf.mq.config.MiddlewareType;

import java.util.List;

import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.DeferredImportSelector;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotationMetadata;

public class RabbitmqEventConfigurationSelector implements DeferredImportSelector, EnvironmentAware
{

	private Environment env;

	@Override
	public String[] selectImports(AnnotationMetadata annotationMetadata)
	{
		String type = env.getProperty("framework.event.type");
		if (MiddlewareType.RABBITMQ.name().equalsIgnoreCase(type)) {
			return new String[]{RabbitmqEventBootstrapConfiguration.class.getName()};
		}
		// Reached only when the single type does not match; the first matching list entry wins,
		// and a null or empty list imports nothing.
		List<String> values = env.getProperty("framework.event.types", List.class);
		if (values != null && values.size() > 0) {
			for (String value : values) {
				if (MiddlewareType.RABBITMQ.name().equalsIgnoreCase(value)) {
					return new String[]{RabbitmqEventBootstrapConfiguration.class.getName()};
				}
			}
		}

		return new String[]{};
	}

	@Override
	public void setEnvironment(Environment environment)
	{
		this.env = environment;
	}

}
