package com.renrelin.msf.commons.model.filter;

import com.renrelin.msf.commons.model.page.Orders;
import com.renrelin.msf.commons.model.page.PageModel;
import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * [描述]: 查询实体包装类.
 * @see Filter
 */
@ApiModel(description = "查询实体包装类")
public class FilterModel extends PageModel {

	private static final long serialVersionUID = 8318952131819360467L;

	@ApiModelProperty(value = "查询条件")
	private java.util.List<Filter> filters;

	public FilterModel() {
	}

	/**
	 * [功能描述]: 根据其它PageModel，复制分页信息.
	 * @param pageModel 其它PageModel
	 * @param filters filters条件
	 */
	public FilterModel(PageModel pageModel, List<Filter> filters) {
		// The caller's list itself is stored, so later changes to it show here.
		this.filters = filters;
		// With a null pageModel only filters are set; orders and paging keep PageModel defaults.
		if (pageModel != null) {
			this.setOrders(pageModel.getOrders());
			this.setPageSize(pageModel.getPageSize());
			this.setPageNum(pageModel.getPageNum());
		}
	}

	/**
	 * [功能描述]: 根据字符串排序字段及排序方式创建FilterModel.
	 * @param sort 排序字段
	 * @param order 排序方式
	 * @see Orders
	 */
	public FilterModel(String sort, String order) {
		super(sort, order);
	}

	/**
	 * [功能描述]: 根据排序集合创建FilterModel.
	 * @param order 排序集合
	 */
	public FilterModel(Orders order) {
		super(order);
	}

	/**
	 * [功能描述]: 根据分页信息创建FilterModel.
	 * @param pageNum 页码
	 * @param pageSize 每页个数
	 */
	public FilterModel(Integer pageNum, Integer pageSize) {
		super(pageNum, pageSize);
	}

	/**
	 * [功能描述]: 根据单个Filter创建FilterModel集合.
	 * @param filter Filter
	 */
	public FilterModel(Filter filter) {
		// Wraps the one filter in a new ArrayList, so more filters can be added later.
		this.filters = Lists.newArrayList(filter);
	}

	/**
	 * [功能描述]: 根据Filter集合创建FilterModel.
	 * @param filters Filter集合
	 */
	public FilterModel(List<Filter> filters) {
		// Stores the given list as is; a null list leaves filters null.
		this.filters = filters;
	}

	/**
	 * [功能描述]: 返回查询条件的集合.
	 * @return 查询条件的集合
	 */
	public java.util.List<Filter> getFilters() {
		return filters;
	}

	/**
	 * [功能描述]: 设置查询条件集合.
	 * @param filters Filters
	 */
	public void setFilters(java.util.List<Filter> filters) {
		this.filters = filters;
	}

}
