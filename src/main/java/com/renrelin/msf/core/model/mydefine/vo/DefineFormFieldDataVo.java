/*
 * Carries the same relation id, field id and value as the data entity, without the timestamps. It
 * has no @Table mapping, so it is meant for transfer rather than direct persistence.
 */
package com.renrelin.msf.core.model.mydefine.vo;

import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * 表单字段数据表(DefineFormFieldData)视图对象
 *
 */
public class DefineFormFieldDataVo extends EntityImpl<Long> {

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

    public void setData(String data) {
        this.data = data;
    }
}
