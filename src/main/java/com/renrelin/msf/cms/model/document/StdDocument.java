/*
 * Persistence entity for table cms_stddocument that adds only a title to the fields inherited from
 * BusinessEntityWithCommunity. Style.normal makes tk.mybatis use field names unchanged as column
 * names.
 */
package com.renrelin.msf.cms.model.document;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCommunity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 文档实体; DocumentComment shows its title through @AssociatedTable.
 */
@Table(name = "cms_stddocument")
@NameStyle(Style.normal)
@ApiModel(description = "文档")
public class StdDocument extends BusinessEntityWithCommunity {

	/**
	 * Kept fixed so serialized documents stay readable after this class is recompiled.
	 */
	private static final long serialVersionUID = -5069212476396380816L;

	@ApiModelProperty(value = "标题")
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
