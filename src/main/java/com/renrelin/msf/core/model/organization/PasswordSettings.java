/*
 * Holds an organization's password policy, with defaults set at construction: 30-day validity, 5
 * remembered passwords, a minimum length of 8, and a 30-minute lock after 3 failed tries. Each
 * Complexity constant compiles its regex once, and the complexity field starts null, not NONE.
 */
package com.renrelin.msf.core.model.organization;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 密码策略. Appears in the organization settings JSON as "password". The defaults are the examples
 * of the stored columns (SystemSettings).
 */
public class PasswordSettings implements Serializable {
    private static final long serialVersionUID = 4127983504917052473L;

    /**
     * 密码复杂性要求. A null pattern puts no rule on the characters.
     */
    public enum Complexity {
        /**
         * NONE has a null pattern, so code that calls getPattern must check for null before
         * matching.
         */
        NONE(null),                                                        //不限
        /**
         * The lookaheads need at least one ASCII letter and one digit anywhere: "abc123" matches,
         * "abcdef" does not.
         */
        LETTER_DIGIT("^(?=.*[A-Za-z])(?=.*\\d).+$"),                        //字母和数字
        /**
         * Adds a lookahead for any character that is neither an ASCII letter nor a digit, so
         * "abc123!" matches and "abc123" fails; non-ASCII letters count as symbols.
         */
        LETTER_DIGIT_SYMBOL("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[^A-Za-z\\d]).+$"); //字母、数字和符号

        private final Pattern pattern;

        Complexity(String regex) {
            // Compiled in the constructor, so each regex is built once when the enum loads, and an
            // invalid pattern fails class initialization.
            this.pattern = regex == null ? null : Pattern.compile(regex);
        }

        public Pattern getPattern() {
            return pattern;
        }
    }

    /**
     * 密码有效期（天）
     */
    private Integer indate = 30;
    /**
     * 强制密码历史
     */
    private Integer history = 5;
    /**
     * 密码最小长度
     */
    private Integer minLength = 8;
    /**
     * 密码复杂性要求
     */
    private Complexity complexity;
    /**
     * 最大无效登录尝试次数
     */
    private Integer maxTry = 3;
    /**
     * 锁定有效时间（分钟）
     */
    private Integer timeOfLock = 30;

    public Integer getIndate() {
        return indate;
    }

    public void setIndate(Integer indate) {
        this.indate = indate;
    }

    public Integer getHistory() {
        return history;
    }

    public void setHistory(Integer history) {
        this.history = history;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    /**
     * Returns null until set, because complexity has no default, unlike the other settings.
     */
    public Complexity getComplexity() {
        return complexity;
    }

    public void setComplexity(Complexity complexity) {
        this.complexity = complexity;
    }

    public Integer getMaxTry() {
        return maxTry;
    }

    public void setMaxTry(Integer maxTry) {
        this.maxTry = maxTry;
    }

    public Integer getTimeOfLock() {
        return timeOfLock;
    }

    public void setTimeOfLock(Integer timeOfLock) {
        this.timeOfLock = timeOfLock;
    }

    @Override
    public String toString() {
        // Renders the policy as JSON through fastjson, which reads these getters.
        return JSON.toJSONString(this);
    }
}
