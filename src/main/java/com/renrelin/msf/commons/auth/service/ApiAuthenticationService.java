package com.renrelin.msf.commons.auth.service;

import com.renrelin.msf.commons.auth.model.AppSignInfo;
import com.renrelin.msf.commons.auth.model.SignType;
import com.renrelin.msf.commons.auth.util.JwtUtils;

import java.util.Map;

import org.springframework.http.HttpRequest;

/**
 * Api认证服务接口
 * 
 */
public interface ApiAuthenticationService {

    /**
     * 用来生成Token
     *
     * @param uid 用户ID
     * @return 生成的Token值
     */
    String generateToke(String uid);

    /**
     * 用来生成Token
     *
     * @param uid 用户ID
     * @param expireTime Token过期时间
     * @return 生成Token的值
     */
    String generateToke(String uid, Integer expireTime);

    /**
     * 认证Token，返回JwtResult
     *
     * @param token String Token值
     * @return 成功或者失败的结果
     */
    JwtUtils.JwtResult authenticateTokenResult(String token);

    /**
     * 认证Token
     * 
     * @param token Token值
     * @return true或者false
     */
    Boolean authenticateToken(String token);

    /**
     * 数据签名
     * 
     * @param apiKey API key 无参数传null
     * @param nonceStr 随机字符串 无参数传null
     * @param timestamp 时间戳 无参数传null
     * @param data 参数 无参数传null
     * @return 数据签名值
     */
    String signature(String apiKey, String nonceStr, Long timestamp, String data);

    /**
     * 数据签名
     * 
     * @param apiKey API key 无参数传null
     * @param nonceStr 随机字符串 无参数传null
     * @param timestamp 时间戳 无参数传null
     * @param data 参数 无参数传null
     * @param signType 签名方式
     * @return 签名值
     */
    String signature(String apiKey, String nonceStr, Long timestamp, String data, SignType signType);

    /**
     * 数据签名
     * 
     * @param apiKey API key 无参数传null
     * @param nonceStr 随机字符串 无参数传null
     * @param timestamp 时间戳 无参数传null
     * @param data 参数 无参数传null
     * @param secretKey HMAC算法所需的私钥
     * @param signType 签名方式
     * @return 签名值
     */
    String signatureWithHmac(String apiKey, String nonceStr, Long timestamp, String data, String secretKey, SignType signType);

    /**
     * 数据签名验证
     * 
     * @param content 需要校验的参数
     * @return 验证结果
     */
    Boolean signatureCheck(Map<String, Object> content);
    
    /**
     * 根据http请求获取应用认证信息
     * 
     * @param request http请求对象
     * @return 应用认证信息
     */
    AppSignInfo loadAppSignInfo(HttpRequest request);
    
    /**
     * 根据appKey获取应用认证信息
     * 
     * @param appKey appKey
     * @return 应用认证信息
     */
    AppSignInfo loadAppSignInfo(String appKey);
    
    /**
     * 简单模式下的API鉴权
     * 签名算法：sign=signType(接口path&appKey=${appKey}&nonce=${nonce}&timestamp=${timestamp},secret)
     * 
     * @param request http请求对象
     * @return 应用认证信息
     */
    AppSignInfo checkApiRequestSimpleMode(HttpRequest request);
    
    /**
     * 为API请求签名
     * 
     * @param requestPath 请求路径
     * @param appKey appKey
     * @param signType 签名类型
     * @param appSecret appSecret
     * @param nonce 随机数
     * @param timestamp 时间戳
     * @return 签名
     */
    String signApiRequestSimpleMode(String requestPath, String appKey, SignType signType, String appSecret, String nonce, long timestamp);

    /**
     * 签名验证&带Token
     * 
     * @param content 需要校验的参数
     * @return 验证结果
     */
    Boolean signatureCheckWithToken(Map<String, Object> content);
    
    /**
     * 数据签名验证
     * 
     * @param content 需要校验的参数
     * @return 验证结果
     */
    Boolean signatureCheck(String content);
    
    /**
     * 签名验证&带Token
     * 
     * @param content 需要校验的参数
     * @return 验证结果
     */
    Boolean signatureCheckWithToken(String content);
}
