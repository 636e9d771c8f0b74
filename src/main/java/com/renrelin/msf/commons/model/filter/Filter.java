/*
 * One condition of a query, giving the field, the Operation, the value and the FieldType of that
 * value. The class only carries these four parts between client and server, and nothing here
 * checks that they fit together.
 */
package com.renrelin.msf.commons.model.filter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * [描述]: 查询条件, e.g. field "name", operation Contains, value "abc", fieldType String.
 * @see FilterModel
 */
@ApiModel(description = "查询条件")
public class Filter implements Serializable {

	private static final long serialVersionUID = 5384629218707325871L;

	@ApiModelProperty(value = "字段名")
	private String field;

	/**
	 * A plain Object, so any JSON value binds to it, and fieldType, not the Java type of the
	 * value, tells what the value means.
	 */
	@ApiModelProperty(value = "值")
	private Object value;

	@ApiModelProperty(value = "字段类型")
	private FieldType fieldType;

	@ApiModelProperty(value = "条件表达式")
	private Operation operation;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public FieldType getFieldType() {
		return fieldType;
	}

	public void setFieldType(FieldType fieldType) {
		this.fieldType = fieldType;
	}

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}
}
