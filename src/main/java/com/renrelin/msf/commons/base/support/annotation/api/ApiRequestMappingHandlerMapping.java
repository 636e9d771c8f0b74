package com.renrelin.msf.commons.base.support.annotation.api;

import java.lang.reflect.Method;

import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.servlet.mvc.condition.RequestCondition;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Methods marked ApiOverride get an ApiOverrideCondition, so their mapping differs from the
 * inherited one of the same path and wins over it when a request matches both.
 */
public class ApiRequestMappingHandlerMapping extends RequestMappingHandlerMapping {

    @Override
    protected RequestCondition<?> getCustomMethodCondition(Method method) {
        return AnnotatedElementUtils.hasAnnotation(method, ApiOverride.class) ? new ApiOverrideCondition() : null;
    }
}
