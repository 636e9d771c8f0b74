/*
 * Stores one configuration parameter as a row of platform_configuration, scoped by the
 * organization fields inherited from BusinessEntityWithOrganization. A parameter is identified by
 * configurationKey and keeps its value as text in configurationValue. It also records in valueType
 * a ValueType code, which defaults to STRING. The issue and issueId fields mark a row issued from
 * group data, and deleted is the tk.mybatis logical-delete flag.
 */
package com.renrelin.msf.core.model.configuration;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * Field names become column names unchanged, so configurationKey and descrition map to columns of
 * exactly those names.
 */
@ApiModel(description = "参数设置")
@Table(name = "platform_configuration")
@NameStyle(Style.normal)
public class Configuration extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = -2000131423491205945L;

   /**
    * 是否系统级
    */
    @ApiModelProperty("是否系统级")
    private Boolean systemDefault;

   /**
    * 子系统
    */
    @ApiModelProperty("子系统")
    private String subsystem;

   /**
    * 参数名称
    */
    @ApiModelProperty("参数名称")
    private String name;

   /**
    * 参数编码
    */
    @ApiModelProperty("参数编码")
    private String configurationKey;

   /**
    * 参数值类型
    */
    @ApiModelProperty(value = "参数值类型", example = "1")
    private Integer valueType = ValueType.STRING.getValue();

   /**
    * 参数值
    */
    @ApiModelProperty("参数值")
    private String configurationValue;

   /**
    * 参数描述
    */
    @ApiModelProperty("参数描述")
    private String descrition;
    /**
     * 是否集团下发数据
     */
    @ApiModelProperty("是否集团下发数据")
    private Boolean issue = false;

    /**
     * 下发的集团数据ID
     */
    @ApiModelProperty("下发的集团数据ID")
    private Long issueId;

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
     * 是否已删除
     */
    @LogicDelete
    @ApiModelProperty(value = "是否已删除", hidden = true)
    private Boolean deleted;

    /**
     * 是否系统级
     */
    public Boolean getSystemDefault() {
        return systemDefault;
    }

    public void setSystemDefault(Boolean systemDefault) {
        this.systemDefault = systemDefault;
    }

    /**
     * 子系统
     */
    public String getSubsystem() {
        return subsystem;
    }

    public void setSubsystem(String subsystem) {
        this.subsystem = subsystem;
    }

    /**
     * 参数名称
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 参数编码
     */
    public String getConfigurationKey() {
        return configurationKey;
    }

    public void setConfigurationKey(String configurationKey) {
        this.configurationKey = configurationKey;
    }

    /**
     * 参数值类型
     */
    public Integer getValueType() {
        // Starts at ValueType.STRING's value, 1. setValueType stores any Integer, including null
        // or codes outside 1 to 7.
        return valueType;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    /**
     * 参数值
     */
    public String getConfigurationValue() {
        // The value is held as a String whatever valueType says; nothing here converts it.
        return configurationValue;
    }

    public void setConfigurationValue(String configurationValue) {
        this.configurationValue = configurationValue;
    }

    /**
     * 参数描述
     */
    public String getDescrition() {
        return descrition;
    }

    public void setDescrition(String descrition) {
        this.descrition = descrition;
    }

    public Boolean getIssue() {
        // Starts false, so a new parameter counts as not issued until setIssue changes it.
        return issue;
    }

    public void setIssue(Boolean issue) {
        this.issue = issue;
    }

    public Long getIssueId() {
        // Null unless set. setIssue and setIssueId are independent, so the flag and the ID are not
        // kept in step here.
        return issueId;
    }

    public void setIssueId(Long issueId) {
        this.issueId = issueId;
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
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * 是否已删除
     */

    public Boolean getDeleted() {
        // @LogicDelete makes the tk.mybatis generic delete methods update this flag instead of
        // removing the row, and its generated selects skip flagged rows.
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
