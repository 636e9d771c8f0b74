package com.renrelin.msf.commons.sms.service;

import java.util.Map;

/**
 * 功能描述: 短信服务<br>
 *
 */
public interface ISmsService {

    /**
     * 短信发送
     * @param templateCode 模板标识
     * @param templateParam 模板参数
     * @param sendTo 手机号码
     * @throws Exception 发送异常
     */
    void send(String templateCode, Map<String, Object> templateParam, String[] sendTo) throws Exception;

    /**
     * 短信发送
     * @param content 短信正文
     * @param sendTo 手机号码
     * @throws Exception 发送异常
     */
    void send(String content, String[] sendTo) throws Exception;

}
