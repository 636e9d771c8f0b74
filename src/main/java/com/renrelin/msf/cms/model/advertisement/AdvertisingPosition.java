/*
 * Maps one advertising position to a row of table cms_advertisingposition through the tk.mybatis
 * mapper, with Style.normal keeping column names the same as field names. Bean Validation rejects
 * a position whose name, code or description is null or empty, or whose size, price, count or
 * channel id is null. The three name fields marked @Transient are not mapped to columns, so values
 * set on them are never stored. New instances default to the carousel display type, the enabled
 * status and not deleted.
 */
package com.renrelin.msf.cms.model.advertisement;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCompany;
import com.renrelin.msf.commons.model.base.Status;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 广告位实体
 */
@Table(name = "cms_advertisingposition")
@NameStyle(Style.normal)
@ApiModel(description="广告位")
public class AdvertisingPosition extends BusinessEntityWithCompany{
	/**
	 * Fixed serialization id; changing it stops instances written with the old value from being
	 * read back.
	 */
	private static final long serialVersionUID = 1219555475603617637L;
	@NotEmpty
	@ApiModelProperty(value = "名称", required = true)
	private String name;
	@NotEmpty
	@ApiModelProperty(value = "代码号", required = true)
	private String code;
	@NotEmpty
    @ApiModelProperty(value = "描述", required = true)
	private String description;
	@NotNull
    @ApiModelProperty(value = "显示宽度", required = true)
	private Integer adWidth;
	@NotNull
    @ApiModelProperty(value = "显示高度", required = true)
	private Integer adHeight;
	/**
	 * Per-day price; BigDecimal keeps decimal amounts exact, for example 12.50 stays 12.50 rather
	 * than a binary approximation.
	 */
	@NotNull
    @ApiModelProperty(value = "广告价格(元/天)", required = true)
	private BigDecimal adPrice;
	@NotNull
    @ApiModelProperty(value = "广告数量", required = true)
	private Integer adNum;
	/**
	 * Defaults to the carousel value, so a position saved without an explicit type stores
	 * carousel; the setter accepts any Integer, not only 1 or 2.
	 */
	@ApiModelProperty(value = "显示方式，1:轮播，2:移动")
	private Integer displayType = DisplayType.CAROUSEL.getValue();
	/**
	 * Display label only, left out of inserts, updates and selects.
	 */
	@ApiModelProperty(value = "显示方式名称")
	@Transient
	private String displayTypeName;
	@NotNull
    @ApiModelProperty(value = "栏目id", required = true)
	private Long channelId;
	@ApiModelProperty(value = "栏目名称")
	@Transient
	private String channelName;
	/**
	 * Starts enabled, so a new position is active unless the caller sets another value.
	 */
	@ApiModelProperty(value = "状态，0:未启用，1:已启用")
	private Integer status = Status.ENABLED.getValue();
	@ApiModelProperty(value = "状态名称")
	@Transient
	private String statusName;
	@LogicDelete
	@ApiModelProperty(value = "是否已删除，1:已删除，0:未删除")
	private Boolean deleted = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDisplayTypeName() {
		return displayTypeName;
	}

	public void setDisplayTypeName(String displayTypeName) {
		this.displayTypeName = displayTypeName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public Integer getAdWidth() {
		return adWidth;
	}

	public void setAdWidth(Integer adWidth) {
		this.adWidth = adWidth;
	}

	public Integer getAdHeight() {
		return adHeight;
	}

	public void setAdHeight(Integer adHeight) {
		this.adHeight = adHeight;
	}

	public BigDecimal getAdPrice() {
		return adPrice;
	}

	public void setAdPrice(BigDecimal adPrice) {
		this.adPrice = adPrice;
	}

	public Integer getAdNum() {
		return adNum;
	}

	public void setAdNum(Integer adNum) {
		this.adNum = adNum;
	}

	public Integer getDisplayType() {
		return displayType;
	}

	public void setDisplayType(Integer displayType) {
		this.displayType = displayType;
	}

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}
}
