/*
 * Paging and sort request: a page number and size, plus a list of Orders; each constructor fills
 * either the sort or the paging part and leaves the other null.
 */
package com.renrelin.msf.commons.model.page;

import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * [描述]: 分页及排序信息. A null page number or page size means no paging.
 * @see Orders
 */
@ApiModel(description = "分页及排序信息")
public class PageModel implements Serializable {

	private static final long serialVersionUID = -1862395719356834071L;

	@ApiModelProperty(value = "页码")
	private Integer pageNum;

	@ApiModelProperty(value = "每页个数")
	private Integer pageSize;

	@ApiModelProperty(value = "排序")
	private List<Orders> orders;

	public PageModel() {
	}

	/**
	 * Wraps the one sort field and direction into a single Orders.
	 */
	public PageModel(String sort, String order) {
		this(new Orders(sort, order));
	}

	public PageModel(Orders order) {
		// Gives a mutable list of exactly one element; pageNum and pageSize stay null, so this
		// asks for sorting without paging.
		this.orders = Lists.newArrayList(order);
	}

	public PageModel(Integer pageNum, Integer pageSize) {
		this.pageNum = pageNum;
		// orders stays null, so this asks for paging without any sort.
		this.pageSize = pageSize;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public List<Orders> getOrders() {
		return orders;
	}

	public void setOrders(List<Orders> orders) {
		this.orders = orders;
	}
}
