/*
 * Maps requests under /templates/department/ to classpath static templates, but only when the
 * shared structure setting selects it.
 */
package com.renrelin.msf.starter.user.support.configuration;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class ResourceConfiguration implements WebMvcConfigurer {
    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    /**
     * Spring calls this while building the MVC configuration, so the structure value is read at
     * startup.
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // Department templates are served only when structure is 1. intValue throws
        // NullPointerException if structure is null.
        if (this.commonsBaseProperties.getStructure().intValue() == 1) {
            // For example, /templates/department/a.html resolves to
            // classpath:/static/templates/a.html.
            registry.addResourceHandler("/templates/department/**").addResourceLocations("classpath:/static/templates/");
        }
    }
}
