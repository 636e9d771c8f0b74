/*
 * Decides whether a request's method and path match any configured entry. Each entry is an
 * Ant-style path with an optional HTTP method name and colon in front. The first match grants
 * access, and a null or empty list grants none.
 */
package com.renrelin.msf.commons.auth.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.http.HttpMethod;
import org.springframework.http.HttpRequest;
import org.springframework.util.AntPathMatcher;

/**
 * 权限工具类
 *
 */
public class AuthUtils {
        private static final Map<String, HttpMethod> METHOD_MAP = new HashMap<>();
        private static final AntPathMatcher URL_MATCHER = new AntPathMatcher();

        static {
            // Repeated matches of the same configured entries reuse the parsed patterns.
            URL_MATCHER.setCachePatterns(true);
            // Each HttpMethod name maps to its constant, so an upper-cased prefix can be looked
            // up.
            for (HttpMethod httpMethod : HttpMethod.values()) {
                METHOD_MAP.put(httpMethod.name(), httpMethod);
            }
        }

        private AuthUtils() {
        }

    /**
     * 检查URL请求是否有权限
     *
     * @param request  http请求
     * @param apiList  用于鉴权的URI配置
     * @return 匹配表示有权限
     */
    public static boolean checkApiList(HttpRequest request, Collection<String> apiList) {
        return checkApiList(request.getMethod(), request.getURI().getPath(), apiList);
    }

    /**
     * 检查URL请求是否有权限
     *
     * @param httpMethod  httpMethod
     * @param requestPath 请求URL
     * @param apiList     用于鉴权的URI配置
     * @return 匹配表示有权限
     */
    public static boolean checkApiList(HttpMethod httpMethod, String requestPath, Collection<String> apiList) {
        if (apiList == null) {
            return false;
        }
        for (String api : apiList) {
            if (checkMatchPath(api, requestPath, httpMethod)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验请求路径是否与配置匹配
     *
     * @param path        [方法名]:[URL通配配置]
     * @param requestPath 待判断请求路径
     * @return true匹配，false不匹配
     */
    private static boolean checkMatchPath(String path, String requestPath, HttpMethod httpMethod) {
        String[] paths = path.split(":", 2);
        if (paths.length > 1) {
            String method = paths[0].toUpperCase();
            if (METHOD_MAP.containsKey(method)) {
                if (!Objects.equals(httpMethod, METHOD_MAP.get(method))) {
                    return false;
                }
                path = paths[1];
            }
        }
        return URL_MATCHER.match(path, requestPath);
    }
}
