/*
 * Mirrors the form-field entity's descriptive properties, without the created and modified
 * timestamps and without any @Table or @NameStyle mapping. Copying between this object and the
 * entity has to be done property by property outside this class. Only formId is marked @NotNull.
 */
package com.renrelin.msf.core.model.mydefine.vo;

import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * 表单字段表(DefineFormField)视图对象
 *
 */
public class DefineFormFieldVo extends EntityImpl<Long> {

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
     * Length, decimal places and sort number stay as text, so "10" orders before "9" when the raw
     * values are compared.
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

    public String getFieldIsNull() {
        return fieldIsNull;
    }

    /**
     * The flag is compared as text, so use equals with "0" or "1", never ==.
     */
    public void setFieldIsNull(String fieldIsNull) {
        this.fieldIsNull = fieldIsNull;
    }

    public String getFieldNote() {
        return fieldNote;
    }

    public void setFieldNote(String fieldNote) {
        this.fieldNote = fieldNote;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

}
