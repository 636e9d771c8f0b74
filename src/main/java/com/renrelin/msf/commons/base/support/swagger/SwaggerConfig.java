/*
 * Sets up Swagger 2 docs for handlers in classes annotated @RestController, on any path, and, when
 * a RedisUtils bean is present, a SwaggerApiCacheImpl built from the springfox documentation cache
 * and mapper, the Redis access and the environment.
 */
package com.renrelin.msf.commons.base.support.swagger;

import com.renrelin.msf.commons.cache.RedisUtils;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.DocumentationCache;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;
import springfox.documentation.swagger2.mappers.ServiceModelToSwagger2Mapper;

/**
 * The API docs (/v2/api-docs) of the program's controllers, and at start their list cached in
 * Redis under swaggerApi:&lt;application name&gt;.
 */
@Configuration
@EnableSwagger2
public class SwaggerConfig {

    @Bean
    public Docket docket() {
        // Handlers in classes without @RestController, such as plain @Controller classes, are left
        // out of the docs.
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.withClassAnnotation(org.springframework.web.bind.annotation.RestController.class))
                .paths(PathSelectors.any())
                .build();
    }

    /**
     * Skipped when no RedisUtils bean is present, so the API docs are still served without the
     * Redis copy.
     */
    @Bean
    @ConditionalOnBean(RedisUtils.class)
    public SwaggerApiCacheImpl swaggerApiCache(DocumentationCache documentationCache, ServiceModelToSwagger2Mapper mapper,
                                               RedisUtils redisUtils, Environment environment) {
        return new SwaggerApiCacheImpl(documentationCache, mapper, redisUtils, environment);
    }
}
