/*
 * Bundles a region locale, a display language locale, a time zone and a CurrencyFormat. Fields
 * default to the JVM's default locale and time zone as read when the object is built, and to a
 * default CurrencyFormat. The string constructor parses each argument only if it is non-empty, so
 * null or empty keeps the default, while the four-argument constructor assigns values as given,
 * nulls included.
 */
package com.renrelin.msf.core.model.util;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * 地域语言等
 */
public class LocalizationDetail implements Serializable {

    private static final long serialVersionUID = 8952994864635465845L;

    private Locale location = Locale.getDefault();

    private Locale language = Locale.getDefault();

    private TimeZone timeZone = TimeZone.getDefault();

    private CurrencyFormat currencyFormat = new CurrencyFormat();

    private static final String UNDERLINE = "_";


    public LocalizationDetail() {
    }

    /**
     * 多语言包
     *
     * @param location 格式 zh_CN
     * @param language 格式 zh_CN
     * @param timeZone 时区
     */
    public LocalizationDetail(String location, String language, String timeZone) {
        if (StringUtils.isNotEmpty(location)) {
            this.location = createLocale(location);
        }
        if (StringUtils.isNotEmpty(language)) {
            this.language = createLocale(language);
        }

        if (StringUtils.isNotEmpty(timeZone)) {
            // An unknown zone ID does not fail: TimeZone.getTimeZone falls back to GMT.
            this.timeZone = TimeZone.getTimeZone(timeZone);
        }
    }

    public LocalizationDetail(Locale location, Locale language, TimeZone timeZone, CurrencyFormat currencyFormat) {
        this.location = location;
        this.language = language;
        this.timeZone = timeZone;
        this.currencyFormat = currencyFormat;
    }

    public Locale getLocation() {
        return location;
    }

    public void setLocation(Locale location) {
        this.location = location;
    }

    public Locale getLanguage() {
        return language;
    }

    public void setLanguage(Locale language) {
        this.language = language;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public CurrencyFormat getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(CurrencyFormat currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    /**
     * Splits at the first underscore: "zh_CN" becomes language zh and country CN, and "en" becomes
     * a language only. "zh_Hans_CN" gives country "Hans_CN", because everything after the first
     * underscore is kept.
     */
    private Locale createLocale(String location) {
        if (location.contains(UNDERLINE)) {
            return new Locale(StringUtils.substringBefore(location, UNDERLINE), StringUtils.substringAfter(location, UNDERLINE));
        }
        return new Locale(location);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
