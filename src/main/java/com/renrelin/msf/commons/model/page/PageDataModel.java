/*
 * One page of query rows together with its page number, page size and total count, serializable
 * and described for Swagger; the constructors pick how the total is filled.
 */
package com.renrelin.msf.commons.model.page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;

/**
 * [描述]: 分页查询结果. Without paging the total is the number of rows.
 *
 * @param <T> 行的类型
 */
@ApiModel(description = "分页查询结果")
public class PageDataModel<T> implements Serializable {

	private static final long serialVersionUID = 2907316145384917204L;

	@ApiModelProperty(value = "数据")
	private Collection<T> rows;

	@ApiModelProperty(value = "页码")
	private Integer pageNum;

	@ApiModelProperty(value = "每页个数")
	private Integer pageSize;

	@ApiModelProperty(value = "总数")
	private Integer total;

	/**
	 * Leaves every field null, so getTotal returns null here and not 0.
	 */
	public PageDataModel() {
	}

	public PageDataModel(Collection<T> rows) {
		this.rows = rows;
		// A null collection gives a total of 0 rather than a NullPointerException; e.g. three rows
		// give total 3, while pageNum and pageSize stay null.
		this.total = rows == null ? 0 : rows.size();
	}

	/**
	 * The argument order puts total between pageNum and pageSize, unlike the field order, and
	 * total is a primitive int, so it can never be null here.
	 */
	public PageDataModel(Collection<T> rows, Integer pageNum, int total, Integer pageSize) {
		this.rows = rows;
		this.pageNum = pageNum;
		this.total = total;
		this.pageSize = pageSize;
	}

	public Collection<T> getRows() {
		return rows;
	}

	public void setRows(Collection<T> rows) {
		this.rows = rows;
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

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
