package com.renrelin.msf.user;

import com.ctg.itrdc.cache.pool.Constant;
import com.renrelin.msf.commons.cache.CtgRedisUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.lock.LockUtils;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The program in ctg cache mode: its token and its locks go through the CTG client.
 */
@TestPropertySource(properties = {"commons.redis.type=ctg", "commons.lock.type=CTG"})
class CtgModeHttpTest extends UserHttpTestBase {

    @Autowired
    RedisUtils redis;

    @Autowired
    LockUtils lockUtils;

    @Test
    void logsInAndLocksThroughTheCtgClient() {
        String token = adminToken();
        assertThat(redis).isInstanceOf(CtgRedisUtils.class);
        assertThat(redis.hasKeyOrigin("auth_user_token_" + token)).isTrue();

        lockUtils.init();
        String key = "ctg-mode:" + run;
        assertThat(LockUtils.tryLock(key, TimeUnit.SECONDS, 0, 30)).isTrue();
        assertThat(redis.hasKeyOrigin(Constant.DEFAULT_LOCK_PRE + key)).isTrue();
        LockUtils.unlock(key);
        assertThat(redis.hasKeyOrigin(Constant.DEFAULT_LOCK_PRE + key)).isFalse();
    }
}
