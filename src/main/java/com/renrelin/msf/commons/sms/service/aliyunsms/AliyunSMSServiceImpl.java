/*
 * Sends template SMS through Aliyun's SendSms and SendBatchSms actions, using a generic
 * CommonRequest. The public send methods split large recipient lists into fixed-size groups and
 * call a single-request method once per group. Every request goes through one lazily built
 * IAcsClient shared by the instance. Every request sets the "product" template parameter from the
 * configured product name. A response counts as success only when its JSON "Code" is "OK";
 * otherwise the raw body is logged and thrown as a SendException.
 */
package com.renrelin.msf.commons.sms.service.aliyunsms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.CommonRequest;
import com.aliyuncs.CommonResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.renrelin.msf.commons.sms.SendException;
import com.renrelin.msf.commons.sms.config.SmsProperties;
import com.renrelin.msf.commons.sms.service.ISmsService;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述: 阿里短信服务<br>
 *
 */
public class AliyunSMSServiceImpl implements ISmsService {

	private static final Logger LOG = LoggerFactory.getLogger(AliyunSMSServiceImpl.class);
    private final SmsProperties smsProperties;
    /**
     * Built on first use by getClient and reused for every request afterward.
     */
    private IAcsClient client;

    public AliyunSMSServiceImpl(SmsProperties smsProperties) {
        this.smsProperties = smsProperties;
    }

    /**
     * Synchronized, so concurrent first calls build only one client. Region and key values are
     * read once, so later property changes are not picked up.
     */
    public synchronized IAcsClient getClient() {
        if (client == null) {
            IClientProfile profile = DefaultProfile.getProfile(
                    smsProperties.getRegionId(),
                    smsProperties.getAccessKeyId(),
                    smsProperties.getAccessKeySecrt()
            );
            client = new DefaultAcsClient(profile);
        }
        return client;
    }

    /**
     * 短信发送
     * @see ISmsService#send(String, Map, String[])
     */
    @Override
    public void send(String templateCode, Map<String, Object> templateParam, String[] sendTo) throws Exception {
        // Groups hold up to 1000 numbers. For example, 2500 numbers become groups of 1000, 1000
        // and 500, giving three requests. A failing group throws, so later groups are not sent,
        // while earlier groups have already gone out.
        if (sendTo.length <= 1000) {
            sendOnce(templateCode, templateParam, sendTo);
        } else {
            List<List<String>> groups = Lists.partition(Arrays.asList(sendTo), 1000);
            for (List<String> group : groups) {
                sendOnce(templateCode, templateParam, Iterables.toArray(group, String.class));
            }
        }
    }

    @Override
    public void send(String content, String[] sendTo) throws Exception {
        // Any call throws; this provider supports only template sends.
        throw new UnsupportedOperationException("不支持正文发送方式");
    }

    /**
     * 短信发送一次
     * @param templateCode 模板标识
     * @param templateParam 模板参数
     * @param sendTo 手机号码
     */
    private void sendOnce(
            String templateCode, Map<String, Object> templateParam, String[] sendTo
    ) throws ClientException, SendException {
        // Copied so the caller's map is not changed by the added key.
        Map<String, Object> param = new HashMap<>(templateParam);
        // Overwrites any caller-supplied "product" entry. A blank product name is sent as an empty
        // string.
        param.put("product", StringUtils.defaultIfBlank(smsProperties.getProductName(), ""));
        CommonRequest request = new CommonRequest();
        request.setSysMethod(MethodType.POST);
        request.setSysDomain(smsProperties.getAliyunsmsAddress());
        request.setSysVersion("2017-05-25");
        request.setSysAction("SendSms");
        // All numbers in this group go in one comma-joined parameter.
        request.putQueryParameter("PhoneNumbers", StringUtils.join(sendTo, ","));
        request.putQueryParameter("SignName", smsProperties.getSignName());
        request.putQueryParameter("TemplateCode", templateCode);
        request.putQueryParameter("TemplateParam", JSON.toJSONString(param));
        CommonResponse response = getClient().getCommonResponse(request);
        JSONObject data = null;
        if (StringUtils.isNotBlank(response.getData())){
            data = JSON.parseObject(response.getData());
        }
        // A blank body leaves data null, which is treated as a failure the same as a non-OK code.
        if (data != null && "OK".equals(data.getString("Code"))) {
        	return;
        }
        LOG.error("短信发送失败: {}", response.getData());
        throw new SendException(response.getData());
    }

    /**
     * 短信批量发送
     * @param templateCode 模板标识
     * @param templateParam 模板参数
     * @param sendTo 手机号码
     */
    public void sendBatch(
            String templateCode, List<Map<String, Object>> templateParam, String[] sendTo
    ) throws ClientException, SendException {
        // Up to 100 numbers go out in one call. Above that, both lists are cut into groups of 100
        // and paired by index. For example, 250 numbers give groups of 100, 100 and 50, and group
        // i uses parameter group i. templateParam must have at least as many groups as the
        // numbers, or paramGroups.get(i) throws IndexOutOfBoundsException.
        if (sendTo.length <= 100) {
            sendBatchOnce(templateCode, templateParam, sendTo);
        } else {
            List<List<Map<String, Object>>> paramGroups = Lists.partition(templateParam, 100);
            List<List<String>> sendToGroups = Lists.partition(Arrays.asList(sendTo), 100);
            int size = sendToGroups.size();
            for (int i = 0; i < size; i++) {
                sendBatchOnce(templateCode, paramGroups.get(i), Iterables.toArray(sendToGroups.get(i), String.class));
            }
        }
    }

    /**
     * 短信批量发送一次
     * @param templateCode 模板标识
     * @param templateParam 模板参数
     * @param sendTo 手机号码
     */
    public void sendBatchOnce(
            String templateCode, List<Map<String, Object>> templateParam, String[] sendTo
    ) throws ClientException, SendException {
        // SendBatchSms takes one sign name per number, so the same configured name is repeated to
        // match sendTo's length.
        String[] signNames = new String[sendTo.length];
        Arrays.fill(signNames , smsProperties.getSignName());
        String productName = StringUtils.defaultIfBlank(smsProperties.getProductName(), "");
    	// Each recipient's parameter map is copied and gets the same product entry, so the
    	// caller's maps stay unchanged.
    	List<Map<String, Object>> param = templateParam.stream().map(v -> {
    		Map<String, Object> map = new HashMap<>(v);
    		map.put("product", productName);
    		return map;
    	}).collect(Collectors.toList());
        CommonRequest request = new CommonRequest();
        request.setSysMethod(MethodType.POST);
        request.setSysDomain(smsProperties.getAliyunsmsAddress());
        request.setSysVersion("2017-05-25");
        request.setSysAction("SendBatchSms");
        // The three JSON arrays are matched by position: number i, sign name i and parameter map
        // i.
        request.putQueryParameter("PhoneNumberJson", JSON.toJSONString(sendTo));
        request.putQueryParameter("SignNameJson", JSON.toJSONString(signNames));
        request.putQueryParameter("TemplateCode", templateCode);
        request.putQueryParameter("TemplateParamJson", JSON.toJSONString(param));
        CommonResponse response = getClient().getCommonResponse(request);
        JSONObject data = null;
        if (StringUtils.isNotBlank(response.getData())){
            data = JSON.parseObject(response.getData());
        }
        // The success rule is the same as in sendOnce, but failures here are logged at warn level.
        if (data != null && "OK".equals(data.getString("Code"))) {
            return;
        }
        LOG.warn("短信批量发送失败: {}", response.getData());
        throw new SendException(response.getData());
    }
}
