/*
 * Registers shared beans for the commons base: a load-balanced RestTemplate, UserUtils, a
 * Snowflake IdGenerator with the IdUtils built on it, and MessageUtils when i18n support exists.
 * Each of these except the RestTemplate backs off when the application defines its own. After
 * injection it also adds the same three MyBatis interceptors to every SqlSessionFactory in the
 * context.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.interceptor.MapperInterceptor;
import com.renrelin.msf.commons.base.support.interceptor.QueryInterceptor;
import com.renrelin.msf.commons.base.support.interceptor.TableMappingInterceptor;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.base.util.id.IdGenerator;
import com.renrelin.msf.commons.base.util.id.IdUtils;
import com.renrelin.msf.commons.base.util.id.SnowflakeIdGenerator;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.i18n.I18nUtils;

import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

@Configuration
@EnableConfigurationProperties({CommonsBaseProperties.class, SnowflakeProperties.class})
public class CommonsBaseConfig {
    // Required injection of every SqlSessionFactory bean; the context fails to start if there is
    // none.
    @Autowired
    private List<SqlSessionFactory> sqlSessionFactoryList;

    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    // @LoadBalanced lets request URLs name a registered service instead of a host, which the
    // Spring Cloud load balancer resolves per call.
    @Bean
    @LoadBalanced
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @Bean
    @ConditionalOnMissingBean(UserUtils.class)
    public UserUtils userUtils() {
        return new UserUtils();
    }


    /**
     * Snowflake ids with Redis-assigned worker ids, unless the application defines its own
     * IdGenerator.
     */
    @Bean(destroyMethod = "destroy")
    @ConditionalOnMissingBean(IdGenerator.class)
    public SnowflakeIdGenerator snowflakeIdGenerator(SnowflakeProperties snowflakeProperties, RedisUtils redisUtils) {
        return new SnowflakeIdGenerator(snowflakeProperties, redisUtils);
    }

    /**
     * Ids for inserted entities that have none (MapperInterceptor).
     */
    @Bean
    @ConditionalOnMissingBean(IdUtils.class)
    public IdUtils idUtils(IdGenerator idGenerator) {
        // Wraps whichever IdGenerator the context holds, the Snowflake default or the
        // application's own.
        return new IdUtils(idGenerator);
    }

    @Bean
    @ConditionalOnMissingBean(MessageUtils.class)
    @ConditionalOnBean(I18nUtils.class)
    public MessageUtils messageUtils(Environment environment, I18nUtils i18nUtils) {
        return new MessageUtils(environment, i18nUtils);
    }

    // Runs once, after the fields above are injected.
    @PostConstruct
    public void addMapperInterceptor() {
        MapperInterceptor mapperInterceptor = new MapperInterceptor();
        QueryInterceptor queryInterceptor = new QueryInterceptor();
        TableMappingInterceptor tableMappingInterceptor = new TableMappingInterceptor(commonsBaseProperties);
        // Each interceptor instance is shared by all factories. MyBatis wraps later-added plugins
        // around earlier ones, so changing the order of these calls changes which interceptor runs
        // first.
        for (SqlSessionFactory sqlSessionFactory : sqlSessionFactoryList) {
            sqlSessionFactory.getConfiguration().addInterceptor(mapperInterceptor);
            sqlSessionFactory.getConfiguration().addInterceptor(queryInterceptor);
            sqlSessionFactory.getConfiguration().addInterceptor(tableMappingInterceptor);
        }
    }
}
