/*
 * Through Spring Boot's WebMvcRegistrations hook, replaces MVC's default
 * RequestMappingHandlerMapping with ApiRequestMappingHandlerMapping, which then resolves
 * controller request mappings.
 */
package com.renrelin.msf.commons.base.support.annotation.api;

import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
public class WebMvcRegistrationsConfig implements WebMvcRegistrations {

    @Override
    public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
        return new ApiRequestMappingHandlerMapping();
    }
}
