/*
 * Spring configuration that registers I18nUtils and a Redis-backed message source, using settings
 * from CommonsCoreProperties. The message source is built from the optional Redis listener
 * container and RedisUtils. It is then set to return unknown codes as their own text, read files
 * as UTF-8 and use the configured cache interval. The bundled common and exception bundles are
 * added before any configured basenames.
 */
package com.renrelin.msf.commons.core.support;

import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.i18n.I18nUtils;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

@Configuration
@EnableConfigurationProperties(CommonsCoreProperties.class)
public class CommonsCoreConfig {

	private final CommonsCoreProperties commonsCoreProperties;

	public CommonsCoreConfig(CommonsCoreProperties commonsCoreProperties) {
		this.commonsCoreProperties = commonsCoreProperties;
	}

	@Bean
	public I18nUtils i18nUtils(MessageSource messageSource) {
		return new I18nUtils(messageSource);
	}

	@Bean
	public MessageSource messageSource(@Autowired(required = false) RedisMessageListenerContainer redisMessageListenerContainer, RedisUtils redisUtils) {
		//实例化自定义的 ResourceBundleMessageSource 对象
		RedisMessageSource messageSource = new RedisMessageSource(redisMessageListenerContainer, redisUtils);
		// A missing code resolves to the code string itself, so no NoSuchMessageException is
		// thrown.
		messageSource.setUseCodeAsDefaultMessage(true);
		messageSource.setDefaultEncoding("UTF-8");
		//国际化资源文件缓存失效时间(s)，未配置时为 -1，表示永不失效
		messageSource.setCacheSeconds(ObjectUtils.defaultIfNull(commonsCoreProperties.getCore().getI18n().getCacheSeconds(), -1));
		//将默认资源文件的基本名称添加到 Spring 中
		messageSource.addBasenames("classpath:messages/common");
		messageSource.addBasenames("classpath:messages/exception");
		//将配置的资源文件基本名称添加到 Spring 中
		if(null != commonsCoreProperties.getCore().getI18n().getBasenames()
				&& commonsCoreProperties.getCore().getI18n().getBasenames().length > 0){
			// Blank entries are skipped and each kept entry gets the classpath: prefix, so
			// messages/order becomes classpath:messages/order.
			for(String basename : commonsCoreProperties.getCore().getI18n().getBasenames()) {
				if(StringUtils.isNotBlank(basename)) {
					messageSource.addBasenames("classpath:" + basename);
				}
			}
		}
		return messageSource;
	}

}
