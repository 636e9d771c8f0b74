package com.renrelin.msf.app;

import com.renrelin.msf.mq.EnableFrameworkEvent;
import com.renrelin.msf.mq.annotation.EnableFrameworkEventInterceptor;
import com.renrelin.msf.ms.utils.MessageUtil;
import com.renrelin.msf.ms.utils.MqUtil;
import com.renrelin.msf.task.utils.TaskUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

/**
 * Starts the user service (023_user) with the framework parts switched on through their own annotations.
 */
@SpringBootApplication(scanBasePackages = "com.renrelin.msf.starter.user")
@EnableFrameworkEvent
@EnableFrameworkEventInterceptor
@Import({MqUtil.class, MessageUtil.class, TaskUtil.class})
public class UserServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(UserServiceApplication.class, args);
    }
}
