/*
 * Maps one row of the platform_define_form_field table as a plain bean: one column of a
 * user-defined form, with its form, name, type, size, nullability flag, label, order and
 * timestamps. Under tk.mybatis, @NameStyle(Style.normal) binds each property to a column of
 * exactly the same name, with no camel-to-underscore change. Every accessor stores or returns its
 * value unchanged, with no checks.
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
 * 表单字段表(DefineFormField)实体类
 *
 */
@Table(name = "platform_define_form_field")
@NameStyle(Style.normal)
public class DefineFormField extends EntityImpl<Long> {

    /**
     * Keep this fixed so serialized instances stay readable after rebuilds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 表单Id
     */
    @NotNull
    @ApiModelProperty("表单Id")
    private Long formId;

    /**
     * 字段
     */
    @ApiModelProperty("字段")
    private String fieldName;

    /**
     * 类型
     */
    @ApiModelProperty("类型")
    private String fieldType;

    /**
     * 长度
     */
    @ApiModelProperty("长度")
    private String fieldLength;

    /**
     * 小数点
     */
    @ApiModelProperty("小数点")
    private String decimalPlaces;

    /**
     * 是否Null(0是/1否)
     */
    @ApiModelProperty("是否Null(0是/1否)")
    private String fieldIsNull;

    /**
     * 名称
     */
    @ApiModelProperty("名称")
    private String fieldNote;

    /**
     * 序号
     */
    @ApiModelProperty("序号")
    private String sortNo;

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


    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Length and decimal places are plain text, never parsed or range-checked here, so a value
     * such as "abc" is stored as given.
     */
    public String getFieldLength() {
        return fieldLength;
    }

    public void setFieldLength(String fieldLength) {
        this.fieldLength = fieldLength;
    }

    public String getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(String decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * Because the flag is a String, callers must compare it with equals against "0" or "1"; other
     * text or null is kept unchanged.
     */
    public String getFieldIsNull() {
        return fieldIsNull;
    }

    public void setFieldIsNull(String fieldIsNull) {
        this.fieldIsNull = fieldIsNull;
    }

    public String getFieldNote() {
        return fieldNote;
    }

    public void setFieldNote(String fieldNote) {
        this.fieldNote = fieldNote;
    }

    /**
     * The sort number is text, so ordering on the raw value puts "10" before "9".
     */
    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * Nothing in this class fills in either timestamp; the code that inserts or updates the row
     * must set them.
     */
    public Date getCreatedDate() {
        return createdDate;
    }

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
