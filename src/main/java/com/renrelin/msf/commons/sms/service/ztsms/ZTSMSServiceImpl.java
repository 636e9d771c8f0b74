/*
 * Sends plain-text SMS through an HTTP gateway whose base address comes from SmsProperties, and
 * refuses template sending with UnsupportedOperationException. The public send checks the
 * recipient count and picks the single or batch endpoint. It then hands off to the protected send,
 * which builds a form string with generateParam, passes it to HttpRequest.sendPost and logs the
 * reply.
 */
package com.renrelin.msf.commons.sms.service.ztsms;

import com.renrelin.msf.commons.sms.config.SmsProperties;
import com.renrelin.msf.commons.sms.service.ISmsService;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;

/**
 * 已废弃
 */
@Deprecated
@ConditionalOnProperty(prefix = "ms.sms", name = "handle", havingValue = "ztsms", matchIfMissing = true)
public class ZTSMSServiceImpl implements ISmsService {
    /**
     * 日志信息
     */
    private static final Logger LOG = LoggerFactory.getLogger(ZTSMSServiceImpl.class);
    /**
     * 发送单个短信地址
     */
    private static final String SINGLE_SEND_URL = "/sendSms.do";
    /**
     * 批量发送短信地址
     */
    private static final String BATCH_SEND_URL = "/sendSmsBatch.do";

    private final SmsProperties smsProperties;

    public ZTSMSServiceImpl(SmsProperties smsProperties) {
        this.smsProperties = smsProperties;
    }

    @Override
    public void send(String templateCode, Map<String, Object> params, String[] sendTo) {
        throw new UnsupportedOperationException("不支持模板发送方式");
    }

    @Override
    public void send(String content, String[] mobiles) {
        // 号码个数须在1到2000之间
        if (mobiles.length < 1 || mobiles.length > 2000) {
            // Out-of-range counts are only logged and nothing is sent; the caller gets no
            // exception, and an empty array never reaches mobiles[0].
            LOG.error("号码个数超出区间");
            return;
        }

        // 长度为多个使用批量发送
        if (mobiles.length >= 2) {
            // Numbers are joined with commas, so {"a","b"} becomes "a,b"; xh is left empty, so no
            // xh field is added.
            this.send(smsProperties.getZtsmsAddress() + BATCH_SEND_URL, content, StringUtils.join(mobiles, ","), "");
        } else {
            this.send(smsProperties.getZtsmsAddress() + SINGLE_SEND_URL, content, mobiles[0], "");
        }
    }

    protected void send(String url, String content, String mobile, String xh) {
        // If generateParam failed, its null result is passed on here unchanged.
        String resultMsg = HttpRequest.sendPost(url, this.generateParam(url, content, mobile, xh));
        LOG.info("短信发送结果:{}", resultMsg);
    }

    /**
     * 生成发送短信的参数
     */
    private String generateParam(String url, String content, String mobile, String xh) {
        String result = null;

        try {
            // The timestamp tkey salts the password, which is sent as MD5(MD5(password) + tkey)
            // rather than in plain form.
            String tkey = TimeUtil.getNowTime("yyyyMMddHHmmss");
            String param = "url=" + url + "&username=" + smsProperties.getUsername()
                    + "&password=" + MD5Gen.getMD5(MD5Gen.getMD5(smsProperties.getPassword()) + tkey)
                    + "&tkey=" + tkey + "&mobile=" + mobile;
            // Only the content is URL-encoded, with the sign name in 【】 placed before it; the
            // other fields are appended as they are.
            content = URLEncoder.encode(String.format("【%s】", smsProperties.getSignName()) + content, "UTF-8");
            param += "&content=" + content;
            if (StringUtils.isNotBlank(xh)) {
                param += "&xh=" + xh;
            }
            result = param;
        } catch (Exception e) {
            // Any failure is logged and the method returns null.
            LOG.error(e.getMessage(), e);
        }
        return result;
    }
}
