/*
 * Carries the filters and paging for a document list request; it has no table annotation, so it is
 * never persisted. Each filter is a wrapper or a list, so a field missing from the request stays
 * null.
 */
package com.renrelin.msf.cms.model.document;

import com.renrelin.msf.commons.model.page.PageModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "文档管理ReqVO")
public class StdDocumentReqVO {

	@ApiModelProperty("栏目id")
	private Long channel;
	
	@ApiModelProperty("所属公司id")
	private Long companyId;
	
	@ApiModelProperty("标题")
	private String title;
	
	/**
	 * A String, unlike the Integer status codes of the entities, so it holds text codes.
	 */
	@ApiModelProperty("发布状态")
	private String status;
	
	/**
	 * A list, so one request can ask for several publish types; null and an empty list are
	 * different values.
	 */
	@ApiModelProperty("发布类型")
	private List<Integer> publishType;

	@ApiModelProperty(value = "分页", required = true)
	private PageModel pageModel;
	
	/**
	 * With the accessors getIsValid and setIsValid, the bean property name is isValid.
	 */
	@ApiModelProperty("是否显示有效时间段内的数据")
	private Boolean isValid;

	@ApiModelProperty("所属项目ID")
	private Long communityId;

	public Boolean getIsValid() {
		return isValid;
	}

	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	public PageModel getPageModel() {
		return pageModel;
	}

	public void setPageModel(PageModel pageModel) {
		this.pageModel = pageModel;
	}

	public Long getChannel() {
		return channel;
	}

	public void setChannel(Long channel) {
		this.channel = channel;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Integer> getPublishType() {
		return publishType;
	}

	public void setPublishType(List<Integer> publishType) {
		this.publishType = publishType;
	}
	
	public Long getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Long communityId) {
		this.communityId = communityId;
	}

}
