/*
 * Stores, per organization, whether one date is a working day or a holiday, in the
 * platform_workday table. The normal name style keeps column names the same as the field names.
 * Callers fill it through the plain getters and setters.
 */
package com.renrelin.msf.core.model.workday;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@ApiModel(description = "工作日、节假日设置")
@Table(name = "platform_workday")
@NameStyle(Style.normal)
public class WorkDay extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = 4133515992446256735L;

    @ApiModelProperty("日期")
    private Date date;

    /**
     * Defaults to true, so a new record counts as a working day until set otherwise. As a Boolean
     * it can still be set to null.
     */
    @ApiModelProperty("是否工作日")
    private Boolean isWorkDay = true;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Boolean getIsWorkDay() {
        return isWorkDay;
    }

    public void setIsWorkDay(Boolean workDay) {
        isWorkDay = workDay;
    }
}
