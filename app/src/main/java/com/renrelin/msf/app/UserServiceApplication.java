/*
 * Boots a Spring application whose component scan and MyBatis mapper scan cover only the
 * com.renrelin.msf.starter.user packages. Every other framework bean enters through the explicit
 * @Import list or one of the Enable* annotations. Spring's own @EnableScheduling and the
 * framework's EnableScheduling are both active. Feign client interfaces are scanned from seven
 * client packages. A new bean outside the scanned package is not picked up unless it is added to
 * the @Import list or brought in by an Enable* annotation.
 */
package com.renrelin.msf.app;

import com.renrelin.msf.commons.base.support.configuration.EnableCommonsBase;
import com.renrelin.msf.commons.base.support.configuration.EnableCommonsXss;
import com.renrelin.msf.commons.base.support.feign.FeignExceptionAspect;
import com.renrelin.msf.commons.base.support.feign.FeignRetryableConfig;
import com.renrelin.msf.commons.base.support.script.ScriptConfig;
import com.renrelin.msf.mq.EnableFrameworkEvent;
import com.renrelin.msf.mq.annotation.EnableFrameworkEventInterceptor;
import com.renrelin.msf.ms.utils.MessageUtil;
import com.renrelin.msf.ms.utils.MqUtil;
import com.renrelin.msf.task.utils.TaskUtil;
import com.renrelin.msf.commons.cache.EnableRedis;
import com.renrelin.msf.commons.lock.EnableLock;
import com.renrelin.msf.commons.sms.config.MessageHandlerConfig;
import com.renrelin.msf.scheduling.config.EnableScheduling;
import com.renrelin.msf.commons.auth.support.EnableCommonsAuth;
import com.renrelin.msf.starter.core.service.menu.impl.MenuItemServiceImpl;
import com.renrelin.msf.stub.ldap.LdapDirectoryStandIn;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * Starts the user service (023_user) with the framework parts switched on through their own annotations.
 */
@SpringBootApplication(scanBasePackages = "com.renrelin.msf.starter.user")
@MapperScan("com.renrelin.msf.starter.user.mapper")
@Import({ScriptConfig.class, MqUtil.class, MessageUtil.class, TaskUtil.class, MenuItemServiceImpl.class, FeignExceptionAspect.class,
        FeignRetryableConfig.class, MessageHandlerConfig.class, LdapDirectoryStandIn.class})
// Spring's scheduling, for LdapUserTask (not 022's EnableScheduling of the xxl-job executor)
@org.springframework.scheduling.annotation.EnableScheduling
@EnableFrameworkEvent
@EnableCommonsBase
@EnableCommonsXss
@EnableFrameworkEventInterceptor
@EnableRedis
@EnableLock
@EnableCommonsAuth
@EnableScheduling
@EnableFeignClients(basePackages = {"com.renrelin.msf.core.client", "com.renrelin.msf.org.client",
        "com.renrelin.msf.workflow.client", "com.renrelin.msf.ms.client", "com.renrelin.msf.upload.client",
        "com.renrelin.msf.scheduling.client", "com.renrelin.msf.user.client"})
public class UserServiceApplication {

    // SpringApplication.run builds the context from this class's annotations and the command-line
    // arguments, then starts the embedded server and the schedulers.
    public static void main(String[] args) {
        SpringApplication.run(UserServiceApplication.class, args);
    }
}
