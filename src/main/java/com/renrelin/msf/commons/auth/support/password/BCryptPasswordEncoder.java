/*
 * Adapts the framework's PasswordEncoder interface to Spring Security's BCrypt encoder by passing
 * both calls through unchanged.
 */
package com.renrelin.msf.commons.auth.support.password;

/**
 * BCrypt密码加密，交由spring-security-crypto实现
 *
 */
public class BCryptPasswordEncoder implements PasswordEncoder {

    /**
     * One default-strength delegate is shared. Each encode call adds a fresh random salt, so the
     * same password encodes differently every time and must be checked with matches.
     */
    private final org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder delegate =
            new org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder();

    @Override
    public String encode(String rawPassword) {
        return delegate.encode(rawPassword);
    }

    @Override
    public boolean matches(String rawPassword, String encodedPassword) {
        return delegate.matches(rawPassword, encodedPassword);
    }
}
