/*
 * Carries two tracing values, a business class name and a business id, from one service to the
 * next. The Feign interceptor reads them from the current thread's MDC and copies each non-blank
 * one into a request header. The servlet filter reads the same headers on the receiving side and
 * stores them in the MDC while the request runs. Both beans use the header names from
 * BusinessInfoLogUtils, so the sending and receiving sides must share those constants.
 */
package com.renrelin.msf.commons.base.support.annotation.log;

import com.renrelin.msf.commons.base.util.BusinessInfoLogUtils;

import feign.RequestInterceptor;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;
import org.springframework.context.annotation.Bean;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * @description 业务信息跟踪日志配置
 */
public class BusinessInfoLogConfig {

    /**
     * 将log跟踪id通过header传输
     */
    @Bean
    public RequestInterceptor businessInfoLogRequestInterceptor() {
        return template -> {
            // Any earlier values are removed first, so the headers hold only what this thread
            // currently has.
            template.removeHeader(BusinessInfoLogUtils.HEADER_BUSINESS_ID)
                    .removeHeader(BusinessInfoLogUtils.HEADER_BUSINESS_CLASS_NAME);
            String businessId = BusinessInfoLogUtils.getBusinessId();
            String businessClassName = BusinessInfoLogUtils.getBusinessClassName();
            // An empty string is not null, so it gets past this check, but the blank tests below
            // drop it. For example, an id stored as "" from a null Long is never sent.
            if (businessClassName == null && businessId == null) {
                return;
            }
            if (StringUtils.isNotBlank(businessClassName)) {
                template.header(BusinessInfoLogUtils.HEADER_BUSINESS_CLASS_NAME, businessClassName);
            }
            if (StringUtils.isNotBlank(businessId)) {
                template.header(BusinessInfoLogUtils.HEADER_BUSINESS_ID, businessId);
            }
        };
    }

    /**
     * 解析log跟踪id
     */
    @Bean
    public Filter businessInfoLogRequestFilter() {
        // OncePerRequestFilter makes this body run once per request, even when the request is
        // dispatched again inside the container.
        return new OncePerRequestFilter() {
            @Override
            protected void doFilterInternal(@Nonnull HttpServletRequest request,
                                            @Nonnull HttpServletResponse response,
                                            @Nonnull FilterChain filterChain) throws ServletException, IOException {
                String businessClassName = request.getHeader(BusinessInfoLogUtils.HEADER_BUSINESS_CLASS_NAME);
                String businessId = request.getHeader(BusinessInfoLogUtils.HEADER_BUSINESS_ID);
                // Store only when a header carries text. MDC values set earlier in this request
                // are kept, because the default call does not overwrite.
                if (StringUtils.isNotBlank(businessId)
                        || StringUtils.isNotBlank(businessClassName)) {
                    // Both values are passed on even if only one header was present, so the
                    // missing one arrives as null or blank.
                    BusinessInfoLogUtils.putBusinessInfo(businessClassName, businessId);
                }

                // The chain always continues, with or without the headers. The values end with the
                // request, so the thread's next request does not log or forward them.
                try {
                    filterChain.doFilter(request, response);
                } finally {
                    // Only these two keys are removed, and any other MDC entries on the thread are
                    // left alone.
                    MDC.remove(BusinessInfoLogUtils.KEY_BUSINESS_CLASS_NAME);
                    MDC.remove(BusinessInfoLogUtils.KEY_BUSINESS_ID);
                }
            }
        };
    }
}
