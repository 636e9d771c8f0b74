/*
 * Issues and checks HMAC-signed JWTs whose subject is a user ID, using one key derived from a
 * shared secret. getToken stamps a random ID plus issue and expiry times. checkToken returns a
 * JwtResult instead of throwing, so callers branch on isSuccess.
 */
package com.renrelin.msf.commons.auth.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import javax.crypto.SecretKey;

/**
 * JWT工具类：签发和校验以用户ID为主题的Token（HMAC-SHA签名）
 *
 */
public class JwtUtils {

    /**
     * Token默认有效时长(s)，长于登录缓存的有效时长，缓存失效时仍可从Token取得用户ID
     */
    public static final int DEFAULT_EXPIRE_SECONDS = 24 * 60 * 60;

    private static final long SECOND = 1000L;

    private final SecretKey key;

    /**
     * @param secret 签名密钥（commons.auth.jwt.secret），签发与校验Token的服务共用
     */
    public JwtUtils(String secret) {
        // Keys.hmacShaKeyFor throws WeakKeyException if the UTF-8 secret is shorter than 32 bytes.
        // signWith later picks HS256, HS384 or HS512 from the key length.
        this.key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 生成默认有效时长的Token
     *
     * @param uid 用户ID
     * @return Token
     */
    public String getToken(String uid) {
        return getToken(uid, DEFAULT_EXPIRE_SECONDS);
    }

    /**
     * 生成Token
     *
     * @param uid 用户ID
     * @param expireSec 有效时长(s)
     * @return Token
     */
    public String getToken(String uid, int expireSec) {
        // A single timestamp is used for both issue and expiry, so the token lives exactly
        // expireSec seconds.
        long now = System.currentTimeMillis();
        // The random UUID id makes two tokens for the same uid in the same millisecond still
        // differ.
        return Jwts.builder()
                .setId(UUID.randomUUID().toString())
                .setSubject(uid)
                .setIssuedAt(new Date(now))
                .setExpiration(new Date(now + expireSec * SECOND))
                .signWith(key)
                .compact();
    }

    /**
     * 校验Token
     *
     * @param token Token
     * @return 成功时带用户ID的结果，过期、被篡改或格式错误时失败
     */
    public JwtResult checkToken(String token) {
        try {
            // Parsing checks the signature and the expiry, so an expired token throws
            // ExpiredJwtException, which is a JwtException.
            Claims claims = Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(token).getBody();
            return new JwtResult(true, claims.getSubject());
        } catch (JwtException | IllegalArgumentException e) {
            return new JwtResult(false, null);
        }
    }

    /**
     * Token校验结果
     */
    public static class JwtResult {
        private final boolean success;
        private final String uid;

        public JwtResult(boolean success, String uid) {
            this.success = success;
            this.uid = uid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getUid() {
            return uid;
        }

        @Override
        public String toString() {
            return "JwtResult{success=" + success + ", uid=" + uid + "}";
        }
    }
}
