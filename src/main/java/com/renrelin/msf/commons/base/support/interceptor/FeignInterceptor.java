package com.renrelin.msf.commons.base.support.interceptor;

import com.renrelin.msf.commons.base.support.constant.CommonsBaseConstants;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.user.UserInfo;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.apache.commons.lang3.StringUtils;

/**
 * Forwards the caller's token in the Authorization header of every Feign request: the current
 * request's header, else the token of the thread's user (message consumers, jobs).
 */
public class FeignInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        String token = UserUtils.getCurrentToken();
        if (token == null) {
            UserInfo userInfo = UserUtils.getLoggedInUser();
            token = userInfo == null ? null : userInfo.getToken();
        }
        if (StringUtils.isNotBlank(token)) {
            template.header(CommonsBaseConstants.HEADER_AUTHORIZATION, token);
        }
    }
}
