/*
 * Authenticates signed requests from community front-end clients. checkClientRequest reads the app
 * key, timestamp, nonce and signature headers and loads the app's signing settings from a Redis
 * hash. It stops at the first failed check with a PERMISSION_DENIED BaseException. The expected
 * signature is rebuilt by signRequest, hashed by the sign overloads as a plain digest or as an
 * HMAC keyed by the app secret, and turned into uppercase hex by encodeBytes. Only a matching
 * signature reaches the nonce record kept in usedNonces.
 */
package com.renrelin.msf.commons.auth.service.impl;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.auth.model.AppSignInfo;
import com.renrelin.msf.commons.auth.model.SignType;
import com.renrelin.msf.commons.auth.service.CommunityClientApiAuthService;
import com.renrelin.msf.commons.auth.support.CommonsAuthConstants;
import com.renrelin.msf.commons.auth.support.CommonsAuthProperties;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.model.util.LongUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;

/**
 * <p>
 * 社区前台客户端接口鉴权服务实现类
 * </p>
 *
 */
public class CommunityClientApiAuthServiceImpl implements CommunityClientApiAuthService {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Supplies apiTime, the allowed clock skew in seconds; it is multiplied by 1000 to compare
     * against millisecond timestamps.
     */
    private final CommonsAuthProperties commonsAuthProperties;
    private final RedisUtils redisUtils;
    /**
     * Created with this service, so every checkClientRequest call on the same instance records
     * nonces into this one object.
     */
    private final UsedNonces usedNonces = new UsedNonces();

    public CommunityClientApiAuthServiceImpl(CommonsAuthProperties commonsAuthProperties,
                                             RedisUtils redisUtils) {
        this.commonsAuthProperties = commonsAuthProperties;
        this.redisUtils = redisUtils;
    }

    /**
     * Plain digest with no key: MessageDigest picks the algorithm by name, and any failure, such
     * as an unknown name, is logged and rethrown as BaseException carrying the cause.
     */
    private String sign(String content, String signType) {
        try {
            MessageDigest md5 = MessageDigest.getInstance(signType);
            byte[] bytes = md5.digest(content.getBytes(StandardCharsets.UTF_8));
            String sign = encodeBytes(bytes);
            return sign;
        } catch (Exception e) {
            logger.error("{} signature fail.", signType);
            throw new BaseException(String.format("%s signature fail.", signType), e);
        }
    }

    /**
     * Keyed variant: the UTF-8 bytes of apiSecret form the HMAC key; a null secret or unknown
     * algorithm ends in the same logged BaseException.
     */
    private String hmacSign(String content, String apiSecret, String signType) {
        try {
            Mac hmac = Mac.getInstance(signType);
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
        //把数组每一字节换成16进制连成大写字符串
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Integer.toHexString drops leading zeros, so bytes below 0x10 get a padding zero:
            // 0x0A gives "0a", later "0A"; masking turns byte -1 into 255, giving "FF". Each byte
            // always yields two characters.
            if ((b & 0xff) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xff));
        }
        // Case matters because checkClientRequest compares signatures with equals, so lower-case
        // hex from a client fails.
        return hex.toString().toUpperCase();
    }

    /**
     * Only the HMAC variants use appSecret; MD5 and any constant not listed fall through to the
     * plain MD5 digest.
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

    private AppSignInfo loadClientSignInfo(String appKey) {
        // Looks up the app key as a field of the CLIENT_AUTH_INFO_KEY hash; a missing or blank
        // value means an unknown client.
        String signInfoJson = (String) redisUtils.getHashOrigin(CommonsAuthConstants.CLIENT_AUTH_INFO_KEY, appKey);
        if (StringUtils.isBlank(signInfoJson)) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "无效的auth-app-key");
        }
        return JSON.parseObject(signInfoJson, AppSignInfo.class);
    }

    @Override
    public AppSignInfo checkClientRequest(HttpRequest request) {
        // This single timestamp feeds the validity window, the skew check and the nonce record, so
        // all three agree.
        Date now = new Date();
        HttpHeaders headers = request.getHeaders();
        //校验
        List<String> appKeys = headers.get(CommonsAuthConstants.HEADER_API_AUTH_APP_KEY);
        if (appKeys == null || appKeys.isEmpty() || StringUtils.isBlank(appKeys.get(0))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-app-key请求头");
        }
        String appKey = appKeys.get(0);
        AppSignInfo appSignInfo = loadClientSignInfo(appKey);
        // A null start or end date leaves that side open; the key is rejected before its start
        // date or after its end date.
        if ((appSignInfo.getExpirationStartDate() != null && appSignInfo.getExpirationStartDate().after(now)) ||
                (appSignInfo.getExpirationEndDate() != null && appSignInfo.getExpirationEndDate().before(now))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "无效的auth-app-key");
        }
        List<String> timestamps = headers.get(CommonsAuthConstants.HEADER_API_AUTH_TIMESTAMP);
        if (timestamps == null || timestamps.isEmpty()) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-timestamp请求头");
        }
        // A null from tryStringToLong is rejected as a bad format; the value counts as epoch
        // milliseconds, since it is compared with Date.getTime.
        Long timestamp = LongUtils.tryStringToLong(timestamps.get(0));
        if (timestamp == null) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "无效格式的auth-timestamp请求头");
        }
        // Skew is allowed both ways: with the default apiTime of 1800, a timestamp 1,800,000 ms
        // before or after now passes, while 1,800,001 ms away fails.
        if (Math.abs(now.getTime() - timestamp) > commonsAuthProperties.getApiTime() * 1000) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "超过有效时间范围的auth-timestamp请求头");
        }
        List<String> nonces = headers.get(CommonsAuthConstants.HEADER_API_AUTH_NONCE);
        if (nonces == null || nonces.isEmpty() || StringUtils.isBlank(nonces.get(0))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-nonce请求头");
        }
        String nonce = nonces.get(0);
        List<String> signatures = headers.get(CommonsAuthConstants.HEADER_API_AUTH_SIGNATURE);
        if (signatures == null || signatures.isEmpty() || StringUtils.isBlank(signatures.get(0))) {
            throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "缺少auth-signature请求头");
        }
        String signature = signatures.get(0);
        if (signature.equals(signRequest(
                request.getURI().getPath(),
                appKey,
                appSignInfo.getSignType(),
                appSignInfo.getAppSecret(),
                nonce,
                timestamp))) {
            // Recording happens only after the signature matches, so forged requests use up no
            // nonces. The key joins app key and nonce, so different apps may reuse a nonce. The
            // second argument is timestamp plus the window: timestamp 1,000,000 with apiTime 1800
            // gives 2,800,000. A false result is reported as an already used nonce.
            if (!usedNonces.record(appKey + "&" + nonce, timestamp + commonsAuthProperties.getApiTime() * 1000L, now.getTime())) {
                throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "已使用的auth-nonce请求头");
            }
            return appSignInfo;
        }
        throw new BaseException(ApiResultCode.PERMISSION_DENIED.getResultCode(), "签名无效");
    }

    /**
     * The signed string is path&appKey=..&nonce=..&timestamp=.. in this order, and a client must
     * build it the same way. URI.getPath has no query string, so neither query parameters nor the
     * body are signed.
     */
    private String signRequest(String requestPath, String appKey, SignType signType, String appSecret, String nonce, long timestamp) {
        String signBaseString = requestPath
                + "&appKey=" + appKey
                + "&nonce=" + nonce
                + "&timestamp=" + LongUtils.longToString(timestamp);
        return sign(signBaseString, signType, appSecret);
    }
}
