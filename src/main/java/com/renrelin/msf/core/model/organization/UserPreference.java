/*
 * Display preferences with defaults of a year-month-day date pattern, a 24-hour time pattern and
 * the theme "default". The setters accept any string and never check that it is a valid pattern.
 */
package com.renrelin.msf.core.model.organization;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 用户首选项. The defaults are those of the stored columns (SystemSettings).
 */
public class UserPreference implements Serializable {
    private static final long serialVersionUID = -1903958012440392818L;

    /**
     * 日期格式
     */
    private String dateFormat = "yyyy-MM-dd";
    /**
     * 时间格式
     */
    private String timeFormat = "HH:mm:ss";
    /**
     * 主题
     */
    private String theme = "default";

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        // Renders the three preferences as one JSON string through fastjson.
        return JSON.toJSONString(this);
    }
}
