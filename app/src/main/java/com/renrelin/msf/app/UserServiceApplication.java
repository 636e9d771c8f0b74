package com.renrelin.msf.app;

import com.renrelin.msf.commons.sms.config.MessageHandlerConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

/**
 * Starts the user service (023_user) with the framework parts switched on through their own annotations.
 */
@SpringBootApplication(scanBasePackages = "com.renrelin.msf.starter.user")
@Import({MessageHandlerConfig.class})
public class UserServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(UserServiceApplication.class, args);
    }
}
