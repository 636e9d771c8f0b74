/*
 * Maps one platform_dictionary row, whose nodeType marks it as a category or a value. Its defaults
 * make a new instance a custom, enabled, unprotected, undeleted value node. Callers still have to
 * fill name and customValue, which @NotBlank requires. The accessors store and return values with
 * no checks, so nodeType, editLevel and status accept any Integer.
 */
package com.renrelin.msf.core.model.dictionary;

import com.renrelin.msf.commons.model.annotation.Protected;
import com.renrelin.msf.commons.model.base.BusinessFullHierarchicalEntityWithCo;
import com.renrelin.msf.commons.model.base.Status;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * Persisted dictionary entry. With Style.normal, tk.mybatis keeps field names unchanged as column
 * names (codeName, not code_name), so renaming a field renames its column.
 */
@ApiModel(description = "数据字典")
@Table(name = "platform_dictionary")
@NameStyle(Style.normal)
public class Dictionary extends BusinessFullHierarchicalEntityWithCo<Dictionary> {
    /**
     * Fixed so that serialized instances stay readable; changing it breaks deserialization of
     * existing ones.
     */
    private static final long serialVersionUID = 6076430914862511553L;

    @NotBlank
    @ApiModelProperty(value = "数据字典名称",required = true)
    private String name;
    /**
     * Not validated, so this class accepts null and duplicate codes.
     */
    @ApiModelProperty("数据字典编号")
    private String codeName;
    /**
     * Required in the same way as name: null, empty and blank values fail validation.
     */
    @NotBlank
    @ApiModelProperty(value = "数据字典值",required = true)
    private String customValue;
    @ApiModelProperty("描述信息")
    private String description;
    /**
     * Nullable, with no default; the example 0 only documents the API.
     */
    @ApiModelProperty(value = "排序号",example = "0")
    private Integer sortNo;
    /**
     * Free-form text; nothing here limits its values.
     */
    @ApiModelProperty("条目类型")
    private String businessType;
    //0 为分类、1 为值
    @ApiModelProperty(value = "节点类型,0:分类,1:值",example = "0")
    private Integer nodeType = NodeType.VALUE.getValue();
    /**
     * Defaults to CUSTOM (1). The stored number is EditLevel.getValue(), not the ordinal.
     */
    @ApiModelProperty(value = "0,系统级,1:自定义",example = "0")
    private Integer editLevel = EditLevel.CUSTOM.getValue();
    /**
     * Defaults to enabled, so an insert without a status is active at once.
     */
    @ApiModelProperty(value = "状态，1:启用，0:禁用",example = "1")
    private Integer status = Status.ENABLED.getValue();
    @ApiModelProperty("外部编码")
    private String externalCode;
    @Protected
    @Column(name="protected")
    @ApiModelProperty(value = "是否受保护的",hidden = true)
    private Boolean protect = false;
    /**
     * tk.mybatis turns mapper deletes into setting this flag and leaves flagged rows out of its
     * generated selects.
     */
    @LogicDelete
    @ApiModelProperty(value = "是否已删除", hidden = true)
    private Boolean deleted = false;
    /**
     * Plain String with no validation, so a null tenantId is kept as given.
     */
    @ApiModelProperty("租户id")
    private String tenantId;

    /**
     * Public no-argument constructor, so reflection-based mappers can create an instance before
     * setting its fields.
     */
    public Dictionary() {
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Returns the raw code, 0 for a category and 1 for a value; it is NodeType.VALUE's 1 unless
     * set.
     */
    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public Integer getEditLevel() {
        return editLevel;
    }

    /**
     * Accepts any Integer, including null and codes outside EditLevel, so callers pass
     * EditLevel.getValue().
     */
    public void setEditLevel(Integer editLevel) {
        this.editLevel = editLevel;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Stores the raw code; 1 enables the entry and 0 disables it, as the API docs state.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExternalCode() {
        return externalCode;
    }

    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }

    /**
     * Returns false unless changed, but null after setProtect(null).
     */
    public Boolean getProtect() {
        return protect;
    }

    public void setProtect(Boolean protect) {
        this.protect = protect;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
