/*
 * A request condition that matches every request and carries no state; combine returns a fresh
 * instance.
 */
package com.renrelin.msf.commons.base.support.annotation.api;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.mvc.condition.RequestCondition;

public class ApiOverrideCondition implements RequestCondition<ApiOverrideCondition> {

    @Override
    public ApiOverrideCondition combine(ApiOverrideCondition apiVersionCondition) {
        return new ApiOverrideCondition();
    }

    @Override
    public ApiOverrideCondition getMatchingCondition(HttpServletRequest httpServletRequest) {
        return this;
    }

    @Override
    public int compareTo(ApiOverrideCondition apiVersionCondition, HttpServletRequest httpServletRequest) {
        // Returns 1 for every pair, whichever condition is the receiver and whatever the request.
        return 1;
    }
}
