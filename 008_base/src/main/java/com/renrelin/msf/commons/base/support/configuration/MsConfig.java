/*
 * Sets up messaging helpers and two interceptors that carry a user token across framework events,
 * active only when FrameworkEventService is on the classpath. On send, a token goes into the
 * event's Authorization metadata. On consume, that token is turned back into a user set through
 * UserUtils, and once consuming ends that user is reset.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.util.MqUtils;
import com.renrelin.msf.commons.base.util.MsUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.mq.interceptor.FrameworkEventInterceptor;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.mq.service.FrameworkEventService;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnClass(FrameworkEventService.class)
public class MsConfig {

    @Bean
    @ConditionalOnMissingBean(MqUtils.class)
    public MqUtils mqUtils() {
        return new MqUtils();
    }

    @Bean
    @ConditionalOnMissingBean(MsUtils.class)
    public MsUtils msUtils() {
        return new MsUtils();
    }

    @Bean
    public TokenSetterInterceptor tokenSetterInterceptor() {
        return new TokenSetterInterceptor();
    }

    @Bean
    public TokenResetInterceptor tokenResetInterceptor() {
        return new TokenResetInterceptor();
    }

    /**
     * Reset runs after every consumed event, whether or not a token was found, so the user set for
     * one event is not left behind for later work.
     */
    static class TokenResetInterceptor implements FrameworkEventInterceptor {
        @Override
        public int getOrder() {
            return Integer.MAX_VALUE;
        }

        @Override
        public void executeConsumeAfter(FrameworkEvent frameworkEvent) {
            UserUtils.resetLocalUserInfo();
        }
    }

    static class TokenSetterInterceptor implements FrameworkEventInterceptor {
        @Override
        public int getOrder() {
            // Integer.MIN_VALUE puts this interceptor at the opposite end of the order from
            // TokenResetInterceptor's Integer.MAX_VALUE.
            return Integer.MIN_VALUE;
        }

        @Override
        public void executeSendBefore(FrameworkEvent frameworkEvent) {
            // An event that already carries an Authorization entry is left as is, so a caller can
            // send with an explicit token.
            if (!frameworkEvent.getAllMetaData().containsKey("Authorization")) {
                UserInfo userInfo = UserUtils.getLoggedInUser();
                // A user with an id is swapped for an anonymous user of the same tenant, org and
                // tenant code, and that user's token is what gets sent. With no logged-in user,
                // nothing is added.
                if (Objects.nonNull(userInfo) && Objects.nonNull(userInfo.getId())) {
                    userInfo = UserUtils.getAnonymousUser(userInfo.getTenantId(), userInfo.getOrgId(), userInfo.getTenantCode());
                }
                if (Objects.nonNull(userInfo)) {
                    frameworkEvent.setMetaData("Authorization", userInfo.getToken());
                }
            }
        }

        @Override
        public void executeConsumeBefore(FrameworkEvent frameworkEvent) {
            String token = frameworkEvent.getMetaData("Authorization");
            // A missing or blank token skips the lookup, so the event is consumed without a user
            // set here.
            if (StringUtils.isNotBlank(token)) {
                UserInfo userInfo = UserUtils.getUserInfoByToken(token);
                UserUtils.setLocalUserInfo(userInfo, true);
            }
        }
    }

}
