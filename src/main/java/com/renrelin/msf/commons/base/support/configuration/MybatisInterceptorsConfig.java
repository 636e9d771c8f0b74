/*
 * After the application context starts, adds the mapper, query and table mapping interceptors to
 * every SqlSessionFactory in the context. Settings come from CommonsBaseProperties at that moment.
 * The underscore flag is copied into the query interceptor, while the table mapping interceptor
 * keeps the properties object.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.interceptor.MapperInterceptor;
import com.renrelin.msf.commons.base.support.interceptor.QueryInterceptor;
import com.renrelin.msf.commons.base.support.interceptor.TableMappingInterceptor;

import java.util.List;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class MybatisInterceptorsConfig implements CommandLineRunner {

    private final List<SqlSessionFactory> sqlSessionFactoryList;

    private final CommonsBaseProperties commonsBaseProperties;

    public MybatisInterceptorsConfig(List<SqlSessionFactory> sqlSessionFactoryList, CommonsBaseProperties commonsBaseProperties) {
        this.sqlSessionFactoryList = sqlSessionFactoryList;
        this.commonsBaseProperties = commonsBaseProperties;
    }

    @Override
    public void run(String... args) {
        // A single instance of each interceptor is shared across all the factories.
        MapperInterceptor mapperInterceptor = new MapperInterceptor();
        QueryInterceptor queryInterceptor = new QueryInterceptor(Boolean.TRUE.equals(commonsBaseProperties.getColumnNameUnderscore()));
        TableMappingInterceptor tableMappingInterceptor = new TableMappingInterceptor(commonsBaseProperties);
        for (SqlSessionFactory sqlSessionFactory : sqlSessionFactoryList) {
            // MyBatis wraps targets with plugins in the order they were added. The last one added,
            // the table mapping interceptor, therefore ends up outermost and runs first.
            sqlSessionFactory.getConfiguration().addInterceptor(mapperInterceptor);
            sqlSessionFactory.getConfiguration().addInterceptor(queryInterceptor);
            sqlSessionFactory.getConfiguration().addInterceptor(tableMappingInterceptor);
        }
    }
}
