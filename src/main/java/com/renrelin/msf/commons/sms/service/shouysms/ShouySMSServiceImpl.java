/*
 * Sends plain-text SMS by posting form fields to a configured HTTP endpoint with a RestTemplate. A
 * send builds a timestamp, derives an MD5 signature from it, fills the form, and treats the reply
 * as success only when its JSON "Code" is "200". The same values are often sent under two field
 * names each. Template sends are not supported.
 */
package com.renrelin.msf.commons.sms.service.shouysms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.commons.base.util.DateUtils;
import com.renrelin.msf.commons.sms.SendException;
import com.renrelin.msf.commons.sms.config.SmsProperties;
import com.renrelin.msf.commons.sms.service.ISmsService;

import java.util.Date;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 功能描述:  守宇短信发送实现<br>
 *
 */

@ConditionalOnProperty(prefix = "ms.sms", name = "handle", havingValue = "shouysms", matchIfMissing = true)
public class ShouySMSServiceImpl implements ISmsService{

    private static final Logger LOG = LoggerFactory.getLogger(ShouySMSServiceImpl.class);
    private static final String SINGLE_SEND_URL = "/SDK2/Sms_Send.asp";
    private static final String NEW_SEND_URL = "https://sms.mobset.com:843/SDK3/SMS ";
    private final SmsProperties smsProperties;
    private final RestTemplate restTemplate;

    public ShouySMSServiceImpl(SmsProperties smsProperties) {
        this.smsProperties = smsProperties;
        restTemplate = new RestTemplate();
    }

    /**
     * 模板发送
     * @param templateCode 模板标识
     * @param templateParam 模板参数
     * @param mobiles 手机号码
     */
    @Override
    public void send(String templateCode, Map<String, Object> templateParam, String[] mobiles) {
        // Any call throws, whatever the arguments.
        throw new UnsupportedOperationException("不支持模板发送方式");
    }

    /**
     * 正文发送
     * @param content   短信正文
     * @param mobiles   手机号
     */
    @Override
    public void send(String content, String[] mobiles) throws SendException {
        // Accepts 1 to 2000 numbers. An empty array or one with 2001 numbers is rejected before
        // any request is made.
        if (mobiles.length<1 || mobiles.length>2000) {
            LOG.error("号码个数超出区间");
            throw new SendException("号码个数超出区间");
        }
        // A 14-digit local timestamp from year to second. The same string goes into the signature
        // and the TimeStamp field.
        String timeStamp = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        LOG.info(smsProperties.getRegionId());
        LOG.info(smsProperties.getUsername());
        params.add("CorpID", smsProperties.getRegionId());
        params.add("LoginName", smsProperties.getUsername());
        params.add("Password", smsProperties.getPassword());
        // Passwd and SecretKey carry the same hex MD5 of region id + password + timestamp,
        // concatenated with no separators.
        params.add("Passwd", DigestUtils.md5Hex(smsProperties.getRegionId()+ smsProperties.getPassword() + timeStamp));
        params.add("SecretKey", DigestUtils.md5Hex(smsProperties.getRegionId()+ smsProperties.getPassword() + timeStamp));
        params.add("TimeStamp", timeStamp);
        // The same numbers are sent twice: ";"-joined under send_no and ","-joined under
        // PhoneNumbers.
        params.add("send_no", StringUtils.join(mobiles, ";"));
        params.add("PhoneNumbers", StringUtils.join(mobiles, ","));
        params.add("Methods", "SmsSend");
        // The text is prefixed with the sign name in 【】. A sign name "A" and content "hi" give
        // "【A】hi".
        params.add("msg", String.format("【%s】%s", smsProperties.getSignName(), content));
        params.add("Content", String.format("【%s】%s", smsProperties.getSignName(), content));
        // The URL is the configured base address followed by the fixed SDK2 path.
        String resultMsg = restTemplate.postForObject(smsProperties.getShouysmsAddress() + SINGLE_SEND_URL, params, String.class);
        JSONObject result = JSON.parseObject(resultMsg);
        // Any code other than the string "200" is treated as a failure, and the raw reply goes
        // into the exception.
        if (!"200".equals(result.getString("Code"))) {
            LOG.error("发送短信异常:{}", resultMsg);
            throw new SendException(resultMsg);
        }
    }
}
