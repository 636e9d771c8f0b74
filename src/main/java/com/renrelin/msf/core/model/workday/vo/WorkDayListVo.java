/*
 * Holds one row of a work-day list. The date and the working-day flag are held as strings, not the
 * entity's Date and Boolean, so whoever fills the row picks their text format.
 */
package com.renrelin.msf.core.model.workday.vo;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 工作日 列表vo
 */
public class WorkDayListVo implements Serializable {
    private static final long serialVersionUID = 6152721543590486975L;
    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("日期")
    private String date;

    @ApiModelProperty("是否工作日")
    private String isWorkDay;

    public WorkDayListVo() {
    }

    /**
     * Stores the three values as given, with no parsing or checks, so a null or any string is
     * accepted.
     */
    public WorkDayListVo(Long id, String date, String isWorkDay) {
        this.id = id;
        this.date = date;
        this.isWorkDay = isWorkDay;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsWorkDay() {
        return isWorkDay;
    }

    public void setIsWorkDay(String isWorkDay) {
        this.isWorkDay = isWorkDay;
    }

    @Override
    public String toString() {
        // Serializes the whole object to JSON with fastjson, which reads the getters, so id, date
        // and isWorkDay all show in the output.
        return JSON.toJSONString(this);
    }
}
