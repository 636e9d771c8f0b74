/*
 * Sends SMS by posting JSON to a configured HTTP endpoint, with a template path and a
 * plain-content path. Both methods check that there are 1 to 2000 numbers. Each then signs the
 * request with a per-second key: the password is MD5-hashed, the key is appended, and the result
 * is hashed again. A send succeeds only when the JSON reply's "code" is "200"; otherwise the raw
 * reply is logged and thrown as a SendException. Successful results are logged at info level.
 */
package com.renrelin.msf.commons.sms.service.zthysms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.commons.sms.SendException;
import com.renrelin.msf.commons.sms.config.SmsProperties;
import com.renrelin.msf.commons.sms.service.ISmsService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.web.client.RestTemplate;

/**
 * 功能描述: 中天互云短信<br>
 *
 */
@ConditionalOnProperty(prefix = "ms.sms", name = "handle", havingValue = "zthysms", matchIfMissing = true)
public class ZthySMSServiceImpl  implements ISmsService{

    private static final Logger LOG = LoggerFactory.getLogger(ZthySMSServiceImpl.class);
    private static final String SINGLE_CONTENT_SEND_URL = "/v2/sendSms";
    private static final String SINGLE_TEMPLATE_SEND_URL = "/v2/sendSmsTp";
    private final SmsProperties smsProperties;
    private final RestTemplate restTemplate = new RestTemplate();

    public ZthySMSServiceImpl(SmsProperties smsProperties) { this.smsProperties = smsProperties; }

    /**
     * 模板发送
     * @param templateCode 模板标识
     * @param templateParam 模板参数
     * @param mobiles 手机号码
     * @throws SendException 发送异常
     */
    @Override
    public void send(String templateCode, Map<String, Object> templateParam, String[] mobiles) throws SendException {
        // Rejects an empty array or more than 2000 numbers before any request is made.
        if (mobiles.length<1 || mobiles.length>2000) {
            LOG.error("号码个数超出区间");
            throw new SendException("号码个数超出区间");
        }
        // Whole seconds since the epoch. For example, 5999 ms gives "5". The server gets this
        // value so it can repeat the hash.
        String tKey = Long.toString(System.currentTimeMillis() / 1000);
        // A JSONObject backed by a LinkedHashMap, so fields are serialized in insertion order.
        JSONObject requestParam = new JSONObject(new LinkedHashMap<>());
        requestParam.put("username", smsProperties.getUsername());
        // md5Hex(md5Hex(password) + tKey), so the plain password is never sent.
        requestParam.put("password", DigestUtils.md5Hex(DigestUtils.md5Hex(smsProperties.getPassword()) + tKey));
        requestParam.put("tKey", tKey);
        // Only the sign name in 【】 is sent; the template is named by tpId.
        requestParam.put("signature", String.format("【%s】", smsProperties.getSignName()));
        requestParam.put("tpId", templateCode);
        JSONArray records = new JSONArray();
        // One record per number, each with the same template parameter map, so every recipient
        // gets identical values.
        for (String mobile : mobiles) {
            JSONObject item = new JSONObject();
            item.put("mobile", mobile);
            item.put("tpContent", templateParam);
            records.add(item);
        }
        requestParam.put("records", records);
        // Posted as a JSON body to the base address plus the template path. The reply is read as a
        // raw string.
        String resultMsg = restTemplate.postForObject(smsProperties.getZthysmsAddress() + SINGLE_TEMPLATE_SEND_URL, requestParam, String.class);
        JSONObject result = JSON.parseObject(resultMsg);
        // Success is the exact string "200" under lowercase "code".
        if (!"200".equals(result.getString("code"))) {
            LOG.error("发送短信异常:{}", resultMsg);
            throw new SendException(resultMsg);
        }
        LOG.info("发送短信结果:{}", result);
    }

    /**
     * 正文发送
     * @param content 短信正文
     * @param mobiles 手机号码
     */
    @Override
    public void send(String content, String[] mobiles) throws SendException {
        // Same 1 to 2000 range as the template send.
        if (mobiles.length<1 || mobiles.length>2000) {
            LOG.error("号码个数超出区间");
            throw new SendException("号码个数超出区间");
        }
        String tKey = Long.toString(System.currentTimeMillis() / 1000);
        JSONObject params = new JSONObject(new LinkedHashMap<>());
        params.put("username", smsProperties.getUsername());
        params.put("password", DigestUtils.md5Hex(DigestUtils.md5Hex(smsProperties.getPassword()) + tKey));
        params.put("tKey", tKey);
        // Unlike the template send, all numbers go in one comma-joined field.
        params.put("mobile", StringUtils.join(mobiles, ","));
        // The sign name in 【】 is placed before the content, so "A" and "hi" give "【A】hi".
        params.put("content", String.format("【%s】%s", smsProperties.getSignName(), content));
        String resultMsg = restTemplate.postForObject(smsProperties.getZthysmsAddress() + SINGLE_CONTENT_SEND_URL, params, String.class);
        JSONObject result = JSON.parseObject(resultMsg);
        if (!"200".equals(result.getString("code"))) {
            LOG.error("发送短信异常:{}", resultMsg);
            throw new SendException(resultMsg);
        }
        LOG.info("发送短信结果:{}", result);
    }
}
