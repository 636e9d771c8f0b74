/*
 * Registers a servlet filter on every URL that wraps each request, once per request, so that
 * anything reading request parameters afterwards gets them HTML-encoded with the OWASP encoder.
 * Only the three parameter getters are overridden; every other request method goes to the wrapped
 * request as it is.
 */
package com.renrelin.msf.commons.base.support.xss;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.owasp.encoder.Encode;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * XSS filtering: every request parameter reaches the application HTML-encoded.
 */
@Configuration
public class XssConfiguration {

    @Bean
    public FilterRegistrationBean<XssFilter> xssFilterRegistration() {
        FilterRegistrationBean<XssFilter> registration = new FilterRegistrationBean<>(new XssFilter());
        registration.addUrlPatterns("/*");
        registration.setName("xssFilter");
        return registration;
    }

    public static class XssFilter extends OncePerRequestFilter {
        @Override
        protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
                throws ServletException, IOException {
            // The wrapper, not the original request, is what later filters and controllers
            // receive; the response passes through as it is.
            filterChain.doFilter(new XssRequestWrapper(request), response);
        }
    }

    static class XssRequestWrapper extends HttpServletRequestWrapper {

        XssRequestWrapper(HttpServletRequest request) {
            super(request);
        }

        @Override
        public String getParameter(String name) {
            String value = super.getParameter(name);
            // Encode.forHtml turns markup characters into entities, e.g. a<b becomes a&lt;b; an
            // absent parameter stays null.
            return value == null ? null : Encode.forHtml(value);
        }

        @Override
        public String[] getParameterValues(String name) {
            return encode(super.getParameterValues(name));
        }

        @Override
        public Map<String, String[]> getParameterMap() {
            // A new LinkedHashMap in the wrapped map's order holding encoded copies; the wrapped
            // request's map is only read.
            Map<String, String[]> parameters = new LinkedHashMap<>();
            super.getParameterMap().forEach((name, values) -> parameters.put(name, encode(values)));
            return parameters;
        }

        private static String[] encode(String[] values) {
            if (values == null) {
                return null;
            }
            // A fresh array, so the wrapped request's values are left unchanged.
            String[] encoded = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                encoded[i] = Encode.forHtml(values[i]);
            }
            return encoded;
        }
    }
}
