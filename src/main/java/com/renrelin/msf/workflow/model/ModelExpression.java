/*
 * Preset variable or function expression for process models, stored in flow_modelexpression and
 * scoped by tenant through BusinessEntityWithTenant. Each row pairs a name with its expression
 * text and a description, plus a model scope and a type code.
 */
package com.renrelin.msf.workflow.model;

import com.renrelin.msf.commons.model.base.BusinessEntityWithTenant;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@Table(name = "flow_modelexpression")
@NameStyle(Style.normal)
@ApiModel(value = "模型预设表达式")
public class ModelExpression extends BusinessEntityWithTenant {
    /**
     * The name under which the expression is offered.
     */
    @ApiModelProperty("函数或变量名")
    private String name;

    @ApiModelProperty("函数或变量表达式")
    private String expression;

    @ApiModelProperty("描述")
    private String description;

    /**
     * Per the description, an empty modelId makes the expression available to every model, and a
     * set one limits it to that model.
     */
    @ApiModelProperty("模型ID, 为空的是全局可用表达式, 非空则是仅指定模型可用")
    private String modelId;

    /**
     * 0 marks a variable and 1 a function. These codes are documented only in the property
     * description.
     */
    @ApiModelProperty("0: 变量; 1: 函数")
    private Integer expressionType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public Integer getExpressionType() {
        return expressionType;
    }

    public void setExpressionType(Integer expressionType) {
        this.expressionType = expressionType;
    }
}
