/*
 * Customizes the ObjectMapper builder that Spring Boot auto-configures, so mappers built from it
 * serialize longs with LongFieldSerializer.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.converter.LongFieldSerializer;

import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Jackson长整型使用LongFieldSerializer序列化
 */
@Configuration
public class JacksonConfig
{
    @Bean
    public Jackson2ObjectMapperBuilderCustomizer jackson2ObjectMapperBuilderCustomizer()
    {
        // Both the primitive and boxed types are registered because Jackson looks up serializers
        // by exact type; primitive long fields would otherwise keep the default numeric output.
        return jacksonObjectMapperBuilder -> {
            jacksonObjectMapperBuilder.serializerByType(long.class, LongFieldSerializer.INSTANCE);
            jacksonObjectMapperBuilder.serializerByType(Long.class, LongFieldSerializer.INSTANCE);
        };
    }
}
