/*
 * Maps one row of the platform_define_form_field_data table, tying a single String value to a
 * relation id and a field id, plus creation and modification times. Style.normal keeps property
 * names as column names unchanged.
 */
package com.renrelin.msf.core.model.mydefine;

import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 表单字段数据表(DefineFormFieldData)实体类
 *
 */
@Table(name = "platform_define_form_field_data")
@NameStyle(Style.normal)
public class DefineFormFieldData extends EntityImpl<Long> {

    private static final long serialVersionUID = 1L;

    /**
     * 数据关联ID
     */
    @NotNull
    @ApiModelProperty("数据关联ID")
    private Long relationId;

    /**
     * 字段Id
     */
    @NotNull
    @ApiModelProperty("字段Id")
    private Long fieldId;

    /**
     * 数据
     */
    @ApiModelProperty("数据")
    private String data;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date createdDate;

    /**
     * 修改时间
     */
    @ApiModelProperty("修改时间")
    private Date modifyDate;


    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public String getData() {
        return data;
    }

    /**
     * Every value is held as one String, whatever type the matching field declares, so callers
     * convert it themselves.
     */
    public void setData(String data) {
        this.data = data;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Neither timestamp is set automatically by this class.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

}
