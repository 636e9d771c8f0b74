/*
 * Maps one row of the platform_department table for tk.mybatis and carries the same fields through
 * Jackson and Swagger for the API. Style.normal makes each field name the column name as written,
 * so codeName maps to column codeName and not code_name. Hierarchy and shared columns come from
 * the generic base class, and this class adds the organization's own name, code, type, contact and
 * flag fields with plain accessors. The validation annotations only take effect when a caller runs
 * a validator, because the setters themselves check nothing.
 */
package com.renrelin.msf.core.model.department;

import com.renrelin.msf.commons.model.annotation.Protected;
import com.renrelin.msf.commons.model.base.BusinessFullHierarchicalEntityWithCo;
import com.renrelin.msf.commons.model.handler.CustomDeserializer;
import com.renrelin.msf.commons.model.valid.Phone;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 组织架构
 */
@Table(name = "platform_department")
@NameStyle(Style.normal)
public class Department extends BusinessFullHierarchicalEntityWithCo<Department> {

    /**
     * A fixed serial version keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -349721717870583126L;

    @NotBlank
    @ApiModelProperty(value = "组织名称", required = true)
    private String name;

    @NotBlank
    @ApiModelProperty(value = "代码号", required = true)
    private String codeName;

    @ApiModelProperty("业务类型, 数据字典DEPARTMENT_BUSINESSTYPE")
    private String businessType;

    @ApiModelProperty("描述")
    private String description;

    @JsonDeserialize(using = CustomDeserializer.class)
    @ApiModelProperty("组织经理ID")
    private String managerId;

    /**
     * Holds one of the integer codes defined in DepartmentType, such as 4 for 部门, and
     * DepartmentType.getName turns it back into its display name.
     */
    @NotNull
    @ApiModelProperty(value = "组织类型", required = true)
    private Integer departmentType;

    /**
     * Like managerId and cityId, this ID is read from JSON by CustomDeserializer instead of the
     * default String binding.
     */
    @JsonDeserialize(using = CustomDeserializer.class)
    @ApiModelProperty("职能类型ID")
    private String categoryId;

    @ApiModelProperty("外部代码,生成单号用")
    private String shortCode;

    @Phone
    @ApiModelProperty("联系电话")
    private String tel;

    @JsonDeserialize(using = CustomDeserializer.class)
    @ApiModelProperty("城市ID")
    private String cityId;

    @ApiModelProperty("上级组织")
    private String parent;

    @Protected
    @Column(name = "protected")
    @ApiModelProperty(value = "是否受保护的", hidden = true)
    private Boolean protect = false;

    @LogicDelete
    @ApiModelProperty(value = "是否已删除", hidden = true)
    private Boolean deleted = false;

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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public Integer getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(Integer departmentType) {
        this.departmentType = departmentType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getProtect() {
        return protect;
    }

    public void setProtect(Boolean protect) {
        this.protect = protect;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getParent() {
        return parent;
    }

    /**
     * The parent is stored exactly as given, with no lookup or check that the referenced
     * organization exists.
     */
    public void setParent(String parent) {
        this.parent = parent;
    }
}
