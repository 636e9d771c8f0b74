/*
 * Issues and checks JWT tokens through JwtUtils, and signs or verifies API data with digest or
 * HMAC algorithms, writing each result as uppercase hex. Two signing schemes share the private
 * sign dispatcher. The first is a field string (apiKey, nonceStr, timestamp, data) used by the
 * signature and signatureCheck methods. The second is a header-based simple mode, where
 * checkApiRequestSimpleMode rebuilds the expected value through signApiRequestSimpleMode. Per-app
 * secrets, sign types, validity dates and API lists come from JSON kept in the Redis hash
 * appAuthInfo, keyed by app key. Time windows use the configured apiTime in seconds, and one
 * usedNonces instance serves every request this object handles.
 */
package com.renrelin.msf.commons.auth.service.impl;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.auth.model.AppSignInfo;
import com.renrelin.msf.commons.auth.model.SignType;
import com.renrelin.msf.commons.auth.service.ApiAuthenticationService;
import com.renrelin.msf.commons.auth.support.CommonsAuthProperties;
import com.renrelin.msf.commons.auth.util.AuthUtils;
import com.renrelin.msf.commons.auth.util.JwtUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.model.util.LongUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;

/**
 * Api认证服务实现
 * 
 */
public class ApiAuthenticationServiceImpl implements ApiAuthenticationService {

    private static final Logger logger = LoggerFactory.getLogger(ApiAuthenticationServiceImpl.class);

    @Autowired
    private JwtUtils jwtUtils;

    @Autowired
    private CommonsAuthProperties commonsAuthProperties;

    @Autowired
    private RedisUtils redisUtils;

    /**
     * Any SignType whose algorithm name contains this marker is treated as HMAC and must be given
     * a secret.
     */
    private static final String HMAC = "Hmac";
    /**
     * Converts the configured apiTime from seconds to the milliseconds the clock uses. For
     * example, apiTime 300 allows 300000 ms either side of now.
     */
    private static final Long SECOND = 1000L;
    /**
     * Consulted only after a simple-mode signature matches. A false result from record rejects the
     * request as reusing a nonce.
     */
    private final UsedNonces usedNonces = new UsedNonces();

    @Override
    public String generateToke(String uid) {
        return jwtUtils.getToken(uid);
    }

    /**
     * 生成Token
     * @param uid 用户ID
     * @param expireTime Token过期时间(s)
     * @return 生成的Token值
     */
    @Override
    public String generateToke(String uid, Integer expireTime) {
        // expireTime must be non-null, since it is unboxed before it reaches JwtUtils.
        return jwtUtils.getToken(uid, expireTime.intValue());
    }

    @Override
    public JwtUtils.JwtResult authenticateTokenResult(String token) {
        return jwtUtils.checkToken(token);
    }

    @Override
    public Boolean authenticateToken(String token) {
        boolean isValid = true;
        // A blank token fails without consulting JwtUtils. Otherwise the outcome follows
        // JwtResult.isSuccess.
        if (StringUtils.isBlank(token)) {
            isValid = false;
        } else {
            JwtUtils.JwtResult jwtResult = authenticateTokenResult(token);
            if (!jwtResult.isSuccess()) {
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public String signature(String apiKey, String nonceStr, Long timestamp, String data) {
        // Defaults to plain MD5, which needs no secret.
        return signature(apiKey, nonceStr, timestamp, data, SignType.MD5);
    }

    @Override
    public String signature(String apiKey, String nonceStr, Long timestamp, String data, SignType signType) {
        // Passes a null secret, so HMAC types must go through signatureWithHmac instead: the null
        // secret fails its check.
        return signatureWithHmac(apiKey, nonceStr, timestamp, data, null, signType);
    }

    @Override
    public String signatureWithHmac(String apiKey, String nonceStr, Long timestamp, String data, String apiSecret, SignType signType) {
        String sign = "";
        // Rejects an HMAC type given a null or empty secret before any content is built. Non-HMAC
        // types ignore the secret.
        if (StringUtils.contains(signType.getName(), HMAC) && StringUtils.isEmpty(apiSecret)) {
            logger.error("SignType {} requires secretKey.", signType.getName());
            throw new BaseException(String.format("SignType %s requires secretKey.", signType.getName()));
        }
        // For example, apiKey k, nonceStr n, timestamp 123 and data d give
        // "apiKey=k&nonceStr=n&timestamp=123&data=d". Null arguments are appended as the text
        // "null".
        String content = getSignatureContent(apiKey, nonceStr, timestamp, data);
        return sign(content, signType, apiSecret);
    }

    /**
     * Maps the enum to its JCA algorithm name and to the digest or HMAC path. MD5 is served by the
     * default branch.
     */
    private String sign(String signBaseString, SignType signType, String appSecret) {
        switch (signType) {
            case SHA1:
                return sign(signBaseString, SignType.SHA1.getName());
            case SHA256:
                return sign(signBaseString, SignType.SHA256.getName());
            case HMAC_MD5:
                return hmacSign(signBaseString, appSecret, SignType.HMAC_MD5.getName());
            case HMAC_SHA1:
                return hmacSign(signBaseString, appSecret, SignType.HMAC_SHA1.getName());
            case HMAC_SHA256:
                return hmacSign(signBaseString, appSecret, SignType.HMAC_SHA256.getName());
            default:
                return sign(signBaseString, SignType.MD5.getName());
        }
    }

    @Override
    public Boolean signatureCheck(Map<String, Object> content) {
        // A missing key becomes the text "null" through String.valueOf, so an absent timestamp
        // fails here with NumberFormatException. Timestamps given as strings by getContentMap
        // parse the same way.
        long timestamp = Long.parseLong(String.valueOf(content.get("timestamp")));
        //时间戳失效校验
        if (Math.abs(System.currentTimeMillis() - timestamp) >= commonsAuthProperties.getApiTime() * SECOND) {
            // The window is exclusive: a difference of exactly apiTime seconds already counts as
            // expired here, whereas simple mode accepts it.
            throw new BaseException("Sign is expired.");
        }

        // An absent apiKey, nonceStr or data is signed as the literal "null". This matches what
        // getSignatureContent appends for null arguments on the signing side.
        String apiKey = String.valueOf(content.get("apiKey"));
        String nonceStr = String.valueOf(content.get("nonceStr"));
        String data = String.valueOf(content.get("data"));
        // The secret and sign type are the app's own, never the ones the request carries.
        AppSignInfo appSignInfo = loadAppSignInfo(apiKey);
        String sign = String.valueOf(content.get("sign"));
        // The comparison is an exact, case-sensitive match against the uppercase hex the signer
        // produces. An unknown apiKey makes loadAppSignInfo throw rather than this method return
        // false.
        return StringUtils.equals(sign, signatureWithHmac(apiKey, nonceStr, timestamp, data, appSignInfo.getAppSecret(), appSignInfo.getSignType()));
    }

    @Override
    public AppSignInfo loadAppSignInfo(HttpRequest request) {
        // Only the first auth-app-key value is used; any further values are ignored.
        List<String> appKeys = request.getHeaders().get("auth-app-key");
        if (appKeys == null || appKeys.isEmpty() || StringUtils.isBlank(appKeys.get(0))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-app-key请求头");
        }
        return loadAppSignInfo(appKeys.get(0));
    }
    
    @Override
    public AppSignInfo loadAppSignInfo(String appKey) {
        //根据appKey获取应用的签名信息
        String signInfoJson = (String)redisUtils.getHashOrigin("appAuthInfo", appKey);
        // The app's record is a JSON string stored under field appKey of the Redis hash
        // appAuthInfo. A missing or blank entry denies permission.
        if (StringUtils.isBlank(signInfoJson)) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "无效的auth-app-key"); 
        }
        AppSignInfo appSignInfo = JSON.parseObject(signInfoJson, AppSignInfo.class);
        return appSignInfo;
    }
    
    @Override
    public AppSignInfo checkApiRequestSimpleMode(HttpRequest request) {
        // One clock reading serves the validity dates, the timestamp window and the nonce record,
        // so all three judge the same instant.
        Date now = new Date();
        HttpHeaders headers = request.getHeaders();
        // 请求源头校验
        List<String> appKeys = headers.get("auth-app-key");
        if (appKeys == null || appKeys.isEmpty() || StringUtils.isBlank(appKeys.get(0))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-app-key请求头");
        }
        String appKey = appKeys.get(0);
        
        //根据appKey获取应用的签名信息
        AppSignInfo appSignInfo = loadAppSignInfo(appKey);
        // Either date may be null, which leaves that side open. For example, a start date of
        // tomorrow or an end date of yesterday both reject the key.
        if ((appSignInfo.getExpirationStartDate() != null && appSignInfo.getExpirationStartDate().after(now))
                || (appSignInfo.getExpirationEndDate() != null && appSignInfo.getExpirationEndDate().before(now))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "无效的auth-app-key"); 
        }
        
        // 接口列表校验
        if (!AuthUtils.checkApiList(request, appSignInfo.getApiList())) {
            // Path permission is decided by AuthUtils.checkApiList against the app's apiList
            // before any timestamp, nonce or signature work.
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "无权请求该接口"); 
        }
        
        // 时间校验
        List<String> timestamps = headers.get("auth-timestamp");
        if (timestamps == null || timestamps.isEmpty()) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-timestamp请求头");
        }
        // A value that LongUtils cannot parse yields null and is rejected below.
        Long timestamp = LongUtils.tryStringToLong(timestamps.get(0));
        if (timestamp == null) { 
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "无效格式的auth-timestamp请求头"); 
        }
        // The window is inclusive and applies both ways. With apiTime 300, a timestamp 300000 ms
        // old still passes and one 300001 ms old fails, and future timestamps are bounded the same
        // way.
        if (Math.abs(now.getTime() - timestamp) > commonsAuthProperties.getApiTime() * SECOND) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "超过有效时间范围的auth-timestamp请求头"); 
        }
        
        // 随机数校验
        List<String> nonces = headers.get("auth-nonce");
        if (nonces == null || nonces.isEmpty() || StringUtils.isBlank(nonces.get(0))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-nonce请求头"); 
        }
        String nonce = nonces.get(0);
        
        // 参数签名校验
        List<String> signatures = headers.get("auth-signature");
        if (signatures == null || signatures.isEmpty() || StringUtils.isBlank(signatures.get(0))) { 
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-signature请求头"); 
        }
        String signature = signatures.get(0);
        // The signed string covers the URI path only, not the query string or body, plus app key,
        // nonce and timestamp. It is rebuilt with the app's stored sign type and secret, never
        // with values taken from the headers.
        if (signature.equals(signApiRequestSimpleMode(request.getURI().getPath(), appKey, 
                appSignInfo.getSignType(), appSignInfo.getAppSecret(), nonce, timestamp))) {
            // The nonce is recorded only after the signature matches, so a request with a bad
            // signature never consumes one. Its key joins app key and nonce, and the second
            // argument is the moment the timestamp leaves the window: with apiTime 300, a
            // timestamp of 1000 gives 301000.
            if (!usedNonces.record(appKey + "&" + nonce, timestamp + commonsAuthProperties.getApiTime() * SECOND, now.getTime())) {
                throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "已使用的auth-nonce请求头");
            }
            return appSignInfo;
        } else {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "签名无效"); 
        }
    }
    
    @Override
    public String signApiRequestSimpleMode(String requestPath, String appKey, SignType signType, String appSecret, String nonce, long timestamp) {
        // For example, path /orders, appKey k1 and nonce n1 give
        // "/orders&appKey=k1&nonce=n1&timestamp=" followed by LongUtils.longToString(timestamp).
        // The caller must build the identical string.
        String signBaseString = requestPath + "&appKey=" + appKey 
                + "&nonce=" + nonce + "&timestamp=" + LongUtils.longToString(timestamp);
        return sign(signBaseString, signType, appSecret);
    }

    @Override
    public Boolean signatureCheckWithToken(Map<String, Object> content) {
        // The token is read and then removed from the caller's map, so the map is changed even
        // when verification fails. A missing token becomes "null", which JwtUtils then judges.
        String token = String.valueOf(content.get("token"));
        content.remove("token");
        // Short-circuits, so the token is checked only when the signature passes. signatureCheck
        // throws, rather than returning false, on an expired timestamp or an unknown apiKey.
        return signatureCheck(content) && authenticateToken(token);
    }

    @Override
    public Boolean signatureCheck(String content) {
        Map<String, Object> map = getContentMap(content);
        return signatureCheck(map);
    }

    @Override
    public Boolean signatureCheckWithToken(String content) {
        Map<String, Object> map = getContentMap(content);
        return signatureCheckWithToken(map);
    }

    private String getSignatureContent(String apiKey, String nonceStr, Long timestamp, String data) {
        StringBuilder sb = new StringBuilder();
        sb.append("apiKey").append("=").append(apiKey)
                .append("&")
                .append("nonceStr").append("=").append(nonceStr)
                .append("&")
                .append("timestamp").append("=").append(timestamp)
                .append("&")
                .append("data").append("=").append(data);
        return sb.toString();
    }

    /**
     * Splits on '&' and then at the first '=' only. For example, "a=1&b=x=y&c" gives {a=1, b=x=y}:
     * c is dropped for lacking '=', and every value stays a String.
     */
    private Map<String, Object> getContentMap(String content) {
        Map<String, Object> map = new HashMap<>(16);
        String[] params = StringUtils.split(content, "&");
        for (String param : params) {
            String[] values = StringUtils.splitPreserveAllTokens(param, "=", 2);
            if (values.length > 1) {
                map.put(values[0], values[1]);
            }
        }
        return map;
    }

    /**
     * 签名(非HMAC)
     */
    private  String sign(String content, String signType) {
        String sign = "";
        try {
            // The JCA name selects the digest. An unsupported name or any other failure is logged
            // and rethrown as BaseException.
            MessageDigest md5 = MessageDigest.getInstance(signType);
            byte[] bytes = md5.digest(content.getBytes(StandardCharsets.UTF_8));
            sign = encodeBytes(bytes);
            return sign;
        } catch (Exception e) {
            logger.error("{} signature fail.", signType);
            throw new BaseException(String.format("%s signature fail.", signType), e);
        }
    }

    /**
     * HMAC签名
     */
    private String hmacSign(String content, String apiSecret, String signType) {
        try {
            Mac hmac = Mac.getInstance(signType);
            // The secret's UTF-8 bytes form the key, labelled with the same algorithm name as the
            // Mac.
            SecretKeySpec secretKey = new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), signType);
            hmac.init(secretKey);
            byte[] bytes = hmac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            String sign = encodeBytes(bytes);
            return sign;
        } catch (Exception e) {
            logger.error("{} signature fail.", signType);
            throw new BaseException(String.format("%s signature fail.", signType), e);
        }
    }
    
    private String encodeBytes(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Pads small bytes so each byte yields exactly two hex characters. For example, 0x0a
            // becomes "0A" and -1 becomes "FF", giving 32 characters for MD5 and 64 for SHA-256.
            if (((int) b & 0xff) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(((int) b & 0xff)));
        }
        return hex.toString().toUpperCase();
    }
}
