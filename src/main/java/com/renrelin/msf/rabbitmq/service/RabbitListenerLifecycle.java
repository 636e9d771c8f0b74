/*
 * Stops and restarts every RabbitListenerEndpointRegistry bean in the application context, pausing
 * or resuming message consumption. The context arrives through ApplicationContextAware and is
 * looked up on each call, so registries defined later are still found. The running state is
 * checked before each stop or start, so calling either method twice is harmless.
 */
package com.renrelin.msf.rabbitmq.service;

import com.renrelin.msf.mq.service.ListenerLifecycle;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class RabbitListenerLifecycle implements ListenerLifecycle, ApplicationContextAware
{

	private static final Logger logger = LoggerFactory.getLogger(RabbitListenerLifecycle.class);

	private ApplicationContext applicationContext;

	public void stop()
	{
		// Covers every registry bean by type, including the one the bootstrap registrar adds under
		// its own name.
		Map<String, RabbitListenerEndpointRegistry> registryMap = applicationContext.getBeansOfType(RabbitListenerEndpointRegistry.class);
		for (RabbitListenerEndpointRegistry registry : registryMap.values())
		{
			// Skips registries already stopped, so stop can be called repeatedly.
			if(registry.isRunning()) {
				registry.stop();
			}
		}
		logger.info(" listener stop ");
	}

	public void restart()
	{
		Map<String, RabbitListenerEndpointRegistry> registryMap = applicationContext.getBeansOfType(RabbitListenerEndpointRegistry.class);
		for (RabbitListenerEndpointRegistry registry : registryMap.values())
		{
			// Starts only registries that are not running, so a restart leaves active listeners
			// untouched.
			if(!registry.isRunning()) {
				registry.start();
			}
		}
		logger.info(" listener start ");
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		this.applicationContext = applicationContext;
	}
}
