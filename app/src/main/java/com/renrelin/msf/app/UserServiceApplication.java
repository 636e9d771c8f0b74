package com.renrelin.msf.app;

import com.renrelin.msf.commons.base.support.script.ScriptConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * Starts the user service (023_user) with the framework parts switched on through their own annotations.
 */
@SpringBootApplication(scanBasePackages = "com.renrelin.msf.starter.user")
@MapperScan("com.renrelin.msf.starter.user.mapper")
@Import(ScriptConfig.class)
public class UserServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(UserServiceApplication.class, args);
    }
}
