/*
 * Carries the editable fields of a business number rule, with bean validation marking the required
 * ones, and prints itself as JSON. Unlike BusinessCodeRule it sets no defaults, so unset Boolean
 * and numRule fields stay null. It also has no main rule, company, project, source or last
 * generation fields.
 */
package com.renrelin.msf.core.model.coderule;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * When validated, code and name must hold a non-whitespace character, and numLength and currentNum
 * must be non-null. No range is checked, so a zero or negative numLength passes.
 */
public class BusinessCodeRuleVo extends EntityImpl<Long> {

	/**
	 * 编码
	 */
	@NotBlank
	@ApiModelProperty("编码")
	private String code;

	/**
	 * 名称
	 */
	@NotBlank
	@ApiModelProperty("名称")
	private String name;

	/**
	 * 说明
	 */
	@ApiModelProperty("说明")
	private String description;

	/**
	 * 前缀
	 */
	@ApiModelProperty("前缀")
	private String prefix;

	/**
	 * 是否使用单位短编码
	 */
	@ApiModelProperty("是否使用单位短编码")
	private Boolean useCompanyShortCode;

	/**
	 * 时间戳
	 */
	@ApiModelProperty("时间戳")
	private String timeFormat;
	
	/**
	 * Validation leaves this field unchecked, so both null and empty values pass.
	 */
	@ApiModelProperty("时间戳前缀")
    private String timePrefix;
	/**
	 * 超时重置
	 */
	@ApiModelProperty("超时重置")
	private Boolean autoReset;

	/**
	 * 流水号长度
	 */
	@NotNull
	@ApiModelProperty(value = "流水号长度", example = "5")
	private Integer numLength;

	/**
	 * 流水号前缀
	 */
	@ApiModelProperty("流水号前缀")
	private String numPrefix;

	/**
	 * 流水号范围
	 */
	@ApiModelProperty(value = "流水号范围", example = "10000")
	private Integer numArea;

	/**
	 * 当前流水号
	 */
	@NotNull
	@ApiModelProperty(value = "当前流水号", example = "1")
	private Long currentNum;

	/**
	 * 流水号生成规则
	 */
	@ApiModelProperty(value = "流水号生成规则", example = "0")
	private Integer numRule;

	/**
	 * 后缀
	 */
	@ApiModelProperty("后缀")
	private String suffix;

	/**
	 * 编码
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 名称
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 说明
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 前缀
	 */
	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * 是否使用单位短编码
	 */
	public Boolean getUseCompanyShortCode() {
		return useCompanyShortCode;
	}

	public void setUseCompanyShortCode(Boolean useCompanyShortCode) {
		this.useCompanyShortCode = useCompanyShortCode;
	}

	/**
	 * 时间戳
	 */
	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}
	
	/**
     * 时间戳前缀
	 * @return the timePrefix
	 */
	public String getTimePrefix() {
		return timePrefix;
	}
   /**
    * 时间戳前缀
	 * @param timePrefix the timePrefix to set
	 */
	public void setTimePrefix(String timePrefix) {
		this.timePrefix = timePrefix;
	}

  
	/**
	 * 超时重置
	 */
	public Boolean getAutoReset() {
		return autoReset;
	}

	public void setAutoReset(Boolean autoReset) {
		this.autoReset = autoReset;
	}

	/**
	 * 流水号长度
	 */
	public Integer getNumLength() {
		return numLength;
	}

	public void setNumLength(Integer numLength) {
		this.numLength = numLength;
	}

	/**
	 * 流水号前缀
	 */
	public String getNumPrefix() {
		return numPrefix;
	}

	public void setNumPrefix(String numPrefix) {
		this.numPrefix = numPrefix;
	}

	/**
	 * 流水号范围
	 */
	public Integer getNumArea() {
		return numArea;
	}

	public void setNumArea(Integer numArea) {
		this.numArea = numArea;
	}

	/**
	 * 当前流水号
	 */
	public Long getCurrentNum() {
		// @NotNull applies only when a validator runs on this object; the setter itself accepts
		// null.
		return currentNum;
	}

	public void setCurrentNum(Long currentNum) {
		this.currentNum = currentNum;
	}

	/**
	 * 流水号生成规则
	 */
	public Integer getNumRule() {
		// Has no default here, so a request that omits it yields null, not the auto-increment
		// value BusinessCodeRule starts with.
		return numRule;
	}

	public void setNumRule(Integer numRule) {
		this.numRule = numRule;
	}

	/**
	 * 后缀
	 */
	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	/**
	 * fastjson serializes through the getters, inherited ones included, and by default leaves out
	 * fields whose value is null.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
