/*
 * Message source that layers per-locale messages from a Redis hash over the classpath bundles
 * handled by Spring's reloadable resource bundle source. At construction it loads every hash field
 * into a map keyed by locale. If a listener container is given, it then subscribes to a refresh
 * channel whose messages are language tags. Lookups use the Redis map first and fall back to the
 * parent when the locale or the code is absent there.
 */
package com.renrelin.msf.commons.core.support;

import static com.renrelin.msf.commons.core.constant.CommonsCoreConstants.REDIS_CHANNEL_REFRESH_MESSAGE_SOURCE;
import static com.renrelin.msf.commons.core.constant.CommonsCoreConstants.REDIS_KEY_MESSAGE_SOURCE;

import com.renrelin.msf.commons.cache.RedisUtils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.adapter.MessageListenerAdapter;

public class RedisMessageSource extends ReloadableResourceBundleMessageSource {
    private final RedisMessageListenerContainer redisMessageListenerContainer;
    private final RedisUtils redisUtils;

    /**
     * The map is keyed by locale, and a refresh replaces or removes a whole holder, so a reader
     * sees either the old holder or the new one.
     */
    private final ConcurrentMap<Locale, PropertiesHolder> cachedRedisProperties = new ConcurrentHashMap<>();

    public RedisMessageSource(RedisMessageListenerContainer redisMessageListenerContainer, RedisUtils redisUtils) {
        this.redisMessageListenerContainer = redisMessageListenerContainer;
        this.redisUtils = redisUtils;

        // The full load runs before the listener is registered, so later refresh messages only
        // overwrite single locales on top of it.
        initRedisCache();
        initMessageListenerAdapter();
    }

    private void initMessageListenerAdapter() {
        if (redisMessageListenerContainer != null) {
            MessageListenerAdapter messageListenerAdapter = new MessageListenerAdapter(this, "refreshRedisCache"); //TODO:写死，函数名有程序回调，要避免错误
            // The adapter is not managed as a bean here, so afterPropertiesSet is called directly
            // to prepare invocation of the named method.
            messageListenerAdapter.afterPropertiesSet();
            messageListenerAdapter.setSerializer(redisUtils.getValueSerializer()); //TODO:使用 redisUtils 配置的serializer。应该与 messageListenerAdapter 默认使用的 redisSerializer 一致！但是(1)未严格证明二者一致性；(2)没有更加灵活的设计
            redisMessageListenerContainer.addMessageListener(messageListenerAdapter, new ChannelTopic(REDIS_CHANNEL_REFRESH_MESSAGE_SOURCE));
        }
    }

    @Override
    protected String resolveCodeWithoutArguments(String code, Locale locale) {
        // Because Redis is checked first, a Redis entry overrides a file entry with the same code.
        PropertiesHolder propertiesHolder = this.cachedRedisProperties.get(locale);
        if (propertiesHolder != null) {
            String result = propertiesHolder.getProperty(code);
            if (result != null) {
                return result;
            }
        }
        return super.resolveCodeWithoutArguments(code, locale);
    }

    @Override
    protected MessageFormat resolveCode(String code, Locale locale) {
        PropertiesHolder propertiesHolder = this.cachedRedisProperties.get(locale);
        if (propertiesHolder != null) {
            MessageFormat result = propertiesHolder.getMessageFormat(code, locale);
            if (result != null) {
                return result;
            }
        }
        return super.resolveCode(code, locale);
    }

    /**
     * The listener passes the published message body here. For example, en-US reloads only that
     * hash field and leaves other locales unchanged.
     */
    public void refreshRedisCache(String languageTag) {
        Locale locale = Locale.forLanguageTag(languageTag);
        if (locale != null) {
            Object resources = redisUtils.getHashOrigin(REDIS_KEY_MESSAGE_SOURCE, languageTag);
            // If the field is gone or is not a map, the locale is dropped so lookups fall back to
            // the classpath bundles.
            if (resources instanceof Map) {
                Properties properties = new Properties();
                properties.putAll((Map) resources);
                // The holder is built straight from the map and is tied to no file, so it changes
                // only when this method replaces it.
                PropertiesHolder propertiesHolder = new PropertiesHolder(properties, -1);
                cachedRedisProperties.put(locale, propertiesHolder);
            } else {
                cachedRedisProperties.remove(locale);
            }
        }
    }

    private void initRedisCache() {
        // A field whose value is not a map is skipped, so that locale starts with no Redis entry.
        Map<Object, Object> resources = redisUtils.entriesHashOrigin(REDIS_KEY_MESSAGE_SOURCE);
        for (Map.Entry<Object, Object> stringObjectEntry : resources.entrySet()) {
            Locale locale = Locale.forLanguageTag(stringObjectEntry.getKey().toString());
            if (locale != null) {
                Object resource = stringObjectEntry.getValue();
                if (resource instanceof Map) {
                    Properties properties = new Properties();
                    properties.putAll((Map<?, ?>) resource);
                    PropertiesHolder propertiesHolder = new PropertiesHolder(properties, -1);
                    this.cachedRedisProperties.put(locale, propertiesHolder);
                }
            }
        }
    }


}
