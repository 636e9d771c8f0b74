/*
 * Shows that the program's MessageSource takes a locale's texts from a Redis hash and reloads them
 * when that locale's tag is sent on the refresh channel. Each publish first writes the
 * code-to-text map under the locale field of REDIS_KEY_MESSAGE_SOURCE and then announces the tag.
 * The test then waits until getMessage returns the new text. The hash field is removed after each
 * test.
 */
package com.renrelin.msf.cache;

import static com.renrelin.msf.cache.CacheTestConfig.waitFor;
import static com.renrelin.msf.commons.core.constant.CommonsCoreConstants.REDIS_CHANNEL_REFRESH_MESSAGE_SOURCE;
import static com.renrelin.msf.commons.core.constant.CommonsCoreConstants.REDIS_KEY_MESSAGE_SOURCE;
import static org.assertj.core.api.Assertions.assertThat;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.cache.RedisUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.MessageSource;
import org.springframework.data.redis.core.RedisTemplate;

@SpringBootTest(classes = {UserServiceApplication.class, CacheTestConfig.class})
class RedisMessageSourceTest {

    private static final String LANGUAGE_TAG = "eo";

    private static final String CODE = "cache.test.greeting";

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @AfterEach
    void deleteMessages() {
        redisUtils.delHashOrigin(REDIS_KEY_MESSAGE_SOURCE, LANGUAGE_TAG);
    }

    @Test
    void readsMessagesFromRedisOnEachRefresh() throws InterruptedException {
        // Before anything is published, the message source has no text for CODE and returns the
        // code itself.
        assertThat(message()).isEqualTo(CODE);
        publish("saluton");
        assertThat(waitFor(() -> "saluton".equals(message()))).isTrue();
        // A second publish shows that each refresh rereads Redis, rather than the texts being
        // loaded only once.
        publish("bonvenon");
        assertThat(waitFor(() -> "bonvenon".equals(message()))).isTrue();
    }

    private String message() {
        return messageSource.getMessage(CODE, null, Locale.forLanguageTag(LANGUAGE_TAG));
    }

    private void publish(String text) {
        Map<String, String> messages = new HashMap<>();
        messages.put(CODE, text);
        redisUtils.putHashOrigin(REDIS_KEY_MESSAGE_SOURCE, LANGUAGE_TAG, messages);
        // The hash is written before the tag is sent, so anything that reacts to the message reads
        // the new map.
        redisTemplate.convertAndSend(REDIS_CHANNEL_REFRESH_MESSAGE_SOURCE, LANGUAGE_TAG);
    }
}
