/*
 * One sort key of a page query, giving the field to sort by and the direction, and nothing here
 * checks that order is asc or desc.
 */
package com.renrelin.msf.commons.model.page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * [描述]: 排序条件, e.g. sort "createdDate" with order "desc".
 * @see PageModel
 */
@ApiModel(description = "排序条件")
public class Orders implements Serializable {

	private static final long serialVersionUID = -6381497617206946651L;

	@ApiModelProperty(value = "排序字段")
	private String sort;

	@ApiModelProperty(value = "排序方式(asc/desc)")
	private String order;

	/**
	 * The empty constructor lets Jackson and other binders create the object and then fill it
	 * through the setters.
	 */
	public Orders() {
	}

	public Orders(String sort, String order) {
		this.sort = sort;
		this.order = order;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
