/*
 * Registers one ISmsService implementation, chosen by the ms.sms.handle property. Each bean method
 * is guarded by @ConditionalOnProperty, so a bean is created only when the property equals its
 * value. If the property is missing or matches none of the four values, no sender bean is defined
 * here. The SmsProperties instance that @EnableConfigurationProperties binds is passed to the
 * chosen constructor.
 */
package com.renrelin.msf.commons.sms.config;

import com.renrelin.msf.commons.sms.service.aliyunsms.AliyunSMSServiceImpl;
import com.renrelin.msf.commons.sms.service.shouysms.ShouySMSServiceImpl;
import com.renrelin.msf.commons.sms.service.zthysms.ZthySMSServiceImpl;
import com.renrelin.msf.commons.sms.service.ztsms.ZTSMSServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 功能描述: 短信发送配置类<br>
 *
 */
@Configuration
@EnableConfigurationProperties(SmsProperties.class)
public class MessageHandlerConfig {

    /**
     * The same pattern repeats below: a value match on ms.sms.handle creates that provider's
     * sender.
     */
    @Bean
    @ConditionalOnProperty(value = "ms.sms.handle", havingValue = "aliyunsms")
    public AliyunSMSServiceImpl aliyunSMSServiceImpl(SmsProperties smsProperties){
        return new AliyunSMSServiceImpl(smsProperties);
    }

    @Bean
    @ConditionalOnProperty(value = "ms.sms.handle", havingValue = "shouysms")
    public ShouySMSServiceImpl shouySMSService(SmsProperties smsProperties){
        return new ShouySMSServiceImpl(smsProperties);
    }

    @Bean
    @ConditionalOnProperty(value = "ms.sms.handle", havingValue = "zthysms")
    public ZthySMSServiceImpl zthySMSService(SmsProperties smsProperties){
        return new ZthySMSServiceImpl(smsProperties);
    }

    @Bean
    @ConditionalOnProperty(value = "ms.sms.handle", havingValue = "ztsms")
    public ZTSMSServiceImpl ztsmsService(SmsProperties smsProperties){
        return new ZTSMSServiceImpl(smsProperties);
    }
}
