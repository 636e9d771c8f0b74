/*
 * Holds one business number rule as a row of the platform_businesscoderule table, with the
 * organization-scoped base fields inherited from BusinessEntityWithOrganization. The class only
 * stores values through plain getters and setters. Nothing here assembles a number from the
 * prefix, time format, serial settings and suffix, so callers read and write these parts
 * themselves. A rule can point to a main rule through mainRuleId and record the company and
 * project it belongs to. The sourceType and sourceId pair links it to another record.
 */
package com.renrelin.msf.core.model.coderule;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * Style.normal makes tk.mybatis use each field name unchanged as its column name, so timePrefix
 * maps to a column called timePrefix rather than time_prefix, and renaming a field renames the
 * column it expects.
 */
@ApiModel(description = "业务单号规则")
@Table(name = "platform_businesscoderule")
@NameStyle(Style.normal)
public class BusinessCodeRule extends BusinessEntityWithOrganization {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 2154829283878203004L;

    /**
     * 编码
     */
    @ApiModelProperty("编码")
    private String code;

    /**
     * 名称
     */
    @ApiModelProperty("名称")
    private String name;

    /**
     * 时间戳
     */
    @ApiModelProperty("时间戳")
    private String timeFormat;
    
    /**
     * Has no default, so it stays null until set, like the other prefix and suffix strings.
     */
    @ApiModelProperty("时间戳前缀")
    private String timePrefix;

    /**
     * 前缀
     */
    @ApiModelProperty("前缀")
    private String prefix;

    /**
     * 是否使用单位短编码
     */
    @ApiModelProperty("是否使用单位短编码")
    private Boolean useCompanyShortCode = true;

    /**
     * 超时重置
     */
    @ApiModelProperty("超时重置")
    private Boolean autoReset = true;
    
    /**
     * 当前流水号
     */
    @ApiModelProperty(value = "当前流水号", example = "0")
    private Long currentNum;

    /**
     * 流水号生成规则
     */
    @ApiModelProperty(value = "流水号生成规则", example = "0")
    private Integer numRule = NumRule.AUTO_INCREMENT.getValue();

    /**
     * 流水号长度
     */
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
     * 后缀
     */
    @ApiModelProperty("后缀")
    private String suffix;

    /**
     * 说明
     */
    @ApiModelProperty("说明")
    private String description;

    /**
     * 最后生成时间
     */
    @ApiModelProperty("最后生成时间")
    private Date lastGenerateTime;

    /**
     * 主规则ID
     */
    @ApiModelProperty("主规则ID")
    private Long mainRuleId;

    /**
     * 子规则所属公司ID
     */
    @ApiModelProperty("子规则所属公司ID")
    private Long ruleCompanyId;

    /**
     * 子规则所属项目ID
     */
    @ApiModelProperty("子规则所属项目ID")
    private Long ruleCommunityId;

    /**
     * 关联类型
     */
    @ApiModelProperty("关联类型")
    private String sourceType;

    /**
     * 关联类型id
     */
    @ApiModelProperty("关联类型id")
    private Long sourceId;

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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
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
     * 超时重置
     */
    public Boolean getAutoReset() {
        // The field starts as true, so a new rule answers true until setAutoReset stores another
        // value, null included.
        return autoReset;
    }

    public void setAutoReset(Boolean autoReset) {
        this.autoReset = autoReset;
    }

    /**
     * 流水号长度
     */
    public Integer getNumLength() {
        // Starts null, like currentNum and numArea, so arithmetic on the unboxed value of a new
        // rule throws a NullPointerException.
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
        // Has no default, unlike numRule, so a freshly built rule returns null here and callers
        // must check before incrementing.
        return currentNum;
    }

    public void setCurrentNum(Long currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * 流水号生成规则
     */
    public Integer getNumRule() {
        // Starts as the value of NumRule.AUTO_INCREMENT, so a new rule uses that generation rule
        // unless setNumRule replaces it.
        return numRule;
    }

    /**
     * Stores any Integer as given; nothing here checks it against the NumRule values or rejects
     * null.
     */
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
     * 主规则ID
     */
    public Long getMainRuleId() {
        return mainRuleId;
    }

    public void setMainRuleId(Long mainRuleId) {
        this.mainRuleId = mainRuleId;
    }

    /**
     * 子规则所属公司Id
     */
    public Long getRuleCompanyId() {
        return ruleCompanyId;
    }

    public void setRuleCompanyId(Long ruleCompanyId) {
        this.ruleCompanyId = ruleCompanyId;
    }

    /**
     * 子规则所属项目Id
     */
    public Long getRuleCommunityId() {
        return ruleCommunityId;
    }

    public void setRuleCommunityId(Long ruleCommunityId) {
        this.ruleCommunityId = ruleCommunityId;
    }

    /**
     * 最后生成时间
     */
    public Date getLastGenerateTime() {
        // Returns the stored Date object itself, so changing the returned Date changes this rule's
        // last generation time as well.
        return lastGenerateTime;
    }

    /**
     * Keeps the reference passed in, so later changes to that Date object show up in this rule.
     */
    public void setLastGenerateTime(Date lastGenerateTime) {
        this.lastGenerateTime = lastGenerateTime;
    }

    /**
     * 是否使用单位短编码
     */
    public Boolean getUseCompanyShortCode() {
        // The field starts as true, so a new rule uses the company short code setting until
        // setUseCompanyShortCode replaces it.
        return useCompanyShortCode;
    }

    public void setUseCompanyShortCode(Boolean useCompanyShortCode) {
        this.useCompanyShortCode = useCompanyShortCode;
    }

    /**
     * 时间戳前缀
     */
    public String getTimePrefix() {
        return timePrefix;
    }

    public void setTimePrefix(String timePrefix) {
        this.timePrefix = timePrefix;
    }

    /**
     * 关联类型
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 关联类型id
     */
    public Long getSourceId() {
        // sourceType and sourceId are stored independently; setting one leaves the other as it
        // was.
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

}
