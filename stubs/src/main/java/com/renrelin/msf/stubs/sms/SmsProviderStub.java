/*
 * Runs one HTTP server whose single handler picks a provider by request path: /v2/ paths are read
 * as JSON for Zthy, /SDK2/Sms_Send.asp as a form for Shouy, other .do paths as a form for ZT, and
 * any other path as an Aliyun RPC form. Accepted messages are recorded in received() rather than
 * delivered. A request that throws while parsing, such as one with malformed JSON or a missing
 * tKey, is answered with HTTP 200 and a BadRequest body.
 */
package com.renrelin.msf.stubs.sms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

/**
 * STAND-IN, not the real thing: a small HTTP server in place of the four SMS providers' send
 * calls (Aliyun dysmsapi SendSms/SendBatchSms as the Aliyun SDK posts them, Shouy
 * /SDK2/Sms_Send.asp, Zthy /v2/sendSms and /v2/sendSmsTp, ZT /sendSms.do and /sendSmsBatch.do).
 * It checks each request the way its provider's caller expects it to be checked (phone numbers,
 * sign name, template, password digest), keeps each accepted message in {@link #received()} and
 * answers in the reply form the provider's code reads. Point {@code ms.sms.*-address} at it. With
 * {@code stubs.sms.enabled} the program starts it in its JVM, before the beans, on
 * {@code stubs.sms.port} (0: any free port) and puts the port it got into that setting; tests
 * start their own.
 */
public class SmsProviderStub {

    /**
     * Only 11-digit numbers that start with 1 pass here, so numbers that carry a country code are
     * rejected, although Aliyun SendSms also sends to international numbers.
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /**
     * One message the stand-in accepted.
     */
    public static class Message {
        public final String provider;
        public final List<String> phones;
        public final String content;
        public final String templateCode;
        public final Object templateParams;

        Message(String provider, List<String> phones, String content, String templateCode, Object templateParams) {
            this.provider = provider;
            this.phones = phones;
            this.content = content;
            this.templateCode = templateCode;
            this.templateParams = templateParams;
        }
    }

    private final HttpServer server;
    private final List<Message> received = Collections.synchronizedList(new ArrayList<>());

    public SmsProviderStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts one stand-in a JVM for the program (listed in META-INF/spring.factories).
     */
    public static class Starter implements EnvironmentPostProcessor {

        private static SmsProviderStub running;

        @Override
        public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
            if (!environment.getProperty("stubs.sms.enabled", Boolean.class, false)) {
                return;
            }
            synchronized (Starter.class) {
                if (running == null) {
                    try {
                        running = new SmsProviderStub(environment.getProperty("stubs.sms.port", Integer.class, 0));
                    } catch (IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                }
            }
            environment.getPropertySources().addFirst(new MapPropertySource("smsProviderStub",
                    Collections.singletonMap("stubs.sms.port", running.getPort())));
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public List<Message> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String reply;
        try {
            if (path.startsWith("/v2/")) {
                reply = zthy(path, JSON.parseObject(body));
            } else {
                Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
                form.putAll(parseForm(body));
                if (path.equals("/SDK2/Sms_Send.asp")) {
                    reply = shouy(form);
                } else if (path.endsWith(".do")) {
                    reply = zt(form);
                } else {
                    reply = aliyun(form);
                }
            }
        } catch (RuntimeException e) {
            reply = "{\"Code\":\"BadRequest\",\"code\":\"400\",\"Message\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.startsWith("{") ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * RPC style: Action, Version and the signed common parameters; business errors come back with
     * HTTP 200 and a Code other than OK.
     */
    private String aliyun(Map<String, String> form) {
        String action = form.get("Action");
        // These common parameters are only checked for presence: the Signature is never
        // recomputed, unlike Aliyun, which rejects a request whose signature does not match.
        for (String name : new String[]{"Version", "AccessKeyId", "Signature", "SignatureNonce", "Timestamp"}) {
            if (isBlank(form.get(name))) {
                return aliyunReply("Missing" + name, name + " is mandatory for this action.");
            }
        }
        List<String> phones;
        Object params;
        if ("SendSms".equals(action)) {
            phones = split(form.get("PhoneNumbers"), ",");
            params = form.get("TemplateParam") == null ? null : JSON.parse(form.get("TemplateParam"));
            if (isBlank(form.get("SignName"))) {
                return aliyunReply("isv.SMS_SIGNATURE_ILLEGAL", "SignName is blank");
            }
        } else if ("SendBatchSms".equals(action)) {
            phones = JSON.parseArray(form.get("PhoneNumberJson"), String.class);
            JSONArray paramList = JSON.parseArray(form.get("TemplateParamJson"));
            List<String> signNames = JSON.parseArray(form.get("SignNameJson"), String.class);
            if (signNames.size() != phones.size() || paramList.size() != phones.size()) {
                return aliyunReply("isv.BATCH_SIZE_MISMATCH", "PhoneNumberJson, SignNameJson and TemplateParamJson differ in size");
            }
            params = paramList;
        } else {
            return aliyunReply("InvalidAction.NotFound", "Unknown action " + action);
        }
        if (isBlank(form.get("TemplateCode"))) {
            return aliyunReply("isv.SMS_TEMPLATE_ILLEGAL", "TemplateCode is blank");
        }
        String badPhone = badPhone(phones);
        if (badPhone != null) {
            return aliyunReply("isv.MOBILE_NUMBER_ILLEGAL", "Illegal mobile number " + badPhone);
        }
        // The message is stored and answered with OK without being sent, and the BizId is a random
        // UUID that no later query here can look up.
        received.add(new Message("aliyunsms", phones, null, form.get("TemplateCode"), params));
        JSONObject reply = JSON.parseObject(aliyunReply("OK", "OK"));
        reply.put("BizId", UUID.randomUUID().toString());
        return reply.toJSONString();
    }

    private static String aliyunReply(String code, String message) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("Code", code);
        reply.put("Message", message);
        reply.put("RequestId", UUID.randomUUID().toString());
        return reply.toJSONString();
    }

    /**
     * Form post; Passwd is md5(CorpID + Password + TimeStamp). Answers {"Code":"200"} on success.
     */
    private String shouy(Map<String, String> form) {
        String passwd = DigestUtils.md5Hex(form.get("CorpID") + form.get("Password") + form.get("TimeStamp"));
        if (isBlank(form.get("LoginName")) || !passwd.equals(form.get("Passwd"))) {
            return "{\"Code\":\"401\",\"Msg\":\"账号或密码错误\"}";
        }
        List<String> phones = split(form.get("PhoneNumbers"), ",");
        String badPhone = badPhone(phones);
        if (badPhone != null) {
            return "{\"Code\":\"400\",\"Msg\":\"号码错误:" + badPhone + "\"}";
        }
        if (isBlank(form.get("Content")) || !form.get("Content").startsWith("【")) {
            return "{\"Code\":\"400\",\"Msg\":\"内容须以【签名】开头\"}";
        }
        received.add(new Message("shouysms", phones, form.get("Content"), null, null));
        return "{\"Code\":\"200\",\"Msg\":\"成功\",\"MsgId\":\"" + UUID.randomUUID() + "\"}";
    }

    /**
     * JSON post; tKey is the epoch second the password digest was made for. Answers
     * {"code":200} on success.
     */
    private String zthy(String path, JSONObject request) {
        long tKey = Long.parseLong(request.getString("tKey"));
        if (isBlank(request.getString("username")) || isBlank(request.getString("password"))
                || Math.abs(System.currentTimeMillis() / 1000 - tKey) > 600) {
            return "{\"code\":4001,\"msg\":\"用户名或密码错误\"}";
        }
        List<String> phones;
        Message message;
        if (path.equals("/v2/sendSmsTp")) {
            JSONArray records = request.getJSONArray("records");
            phones = new ArrayList<>();
            List<Object> params = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                phones.add(records.getJSONObject(i).getString("mobile"));
                params.add(records.getJSONObject(i).get("tpContent"));
            }
            if (isBlank(request.getString("tpId")) || isBlank(request.getString("signature"))) {
                return "{\"code\":4002,\"msg\":\"模板或签名为空\"}";
            }
            message = new Message("zthysms", phones, null, request.getString("tpId"), params);
        } else if (path.equals("/v2/sendSms")) {
            phones = split(request.getString("mobile"), ",");
            if (isBlank(request.getString("content"))) {
                return "{\"code\":4002,\"msg\":\"内容为空\"}";
            }
            message = new Message("zthysms", phones, request.getString("content"), null, null);
        } else {
            return "{\"code\":404,\"msg\":\"unknown path\"}";
        }
        String badPhone = badPhone(phones);
        if (badPhone != null) {
            return "{\"code\":4003,\"msg\":\"号码错误:" + badPhone + "\"}";
        }
        received.add(message);
        return "{\"code\":200,\"msg\":\"success\",\"msgId\":\"" + UUID.randomUUID() + "\"}";
    }

    /**
     * Form post; answers "1,msgId" on success or a negative number.
     */
    private String zt(Map<String, String> form) {
        if (isBlank(form.get("username")) || isBlank(form.get("password")) || isBlank(form.get("tkey"))) {
            return "-1";
        }
        List<String> phones = split(form.get("mobile"), ",");
        if (badPhone(phones) != null || isBlank(form.get("content"))) {
            return "-2";
        }
        received.add(new Message("ztsms", phones, form.get("content"), null, null));
        return "1," + UUID.randomUUID();
    }

    private static String badPhone(List<String> phones) {
        if (phones.isEmpty()) {
            return "";
        }
        return phones.stream().filter(p -> p == null || !PHONE.matcher(p).matches()).findFirst().orElse(null);
    }

    private static List<String> split(String text, String separator) {
        return isBlank(text) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(separator)));
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (isBlank(form) || form.startsWith("{")) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
