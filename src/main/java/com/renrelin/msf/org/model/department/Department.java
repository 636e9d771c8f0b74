/*
 * Maps one department row of the platform_department table for tk.mybatis and carries Bean
 * Validation rules and Swagger model metadata. Its fields are plain getter and setter state; the
 * hierarchy and common columns come from the generic base class, typed to Department.
 */
package com.renrelin.msf.org.model.department;

import com.renrelin.msf.commons.model.annotation.Protected;
import com.renrelin.msf.commons.model.base.BusinessFullHierarchicalEntityWithCo;
import com.renrelin.msf.commons.model.valid.Phone;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * Style.normal keeps field names as column names with no underscore conversion, so renaming a
 * field renames the column it maps to.
 */
@ApiModel(description = "公司部门")
@Table(name = "platform_department")
@NameStyle(Style.normal)
public class Department extends BusinessFullHierarchicalEntityWithCo<Department> {
	/**
	 * Changing this value stops earlier serialized Department instances from deserializing.
	 */
	private static final long serialVersionUID = -349721717870583126L;

	/**
	 * NotBlank rejects null, empty and whitespace-only names once validation runs; codeName below
	 * follows the same rule.
	 */
	@NotBlank
	@ApiModelProperty(value = "组织名称",required = true)
	private String name;
	@NotBlank
	@ApiModelProperty(value = "代码号",required = true)
	private String codeName;
	/**
	 * Holds a data dictionary code as free text, and nothing here checks it against the
	 * dictionary.
	 */
	@ApiModelProperty(value = "业务类型, 数据字典DEPARTMENT_BUSINESSTYPE--区分银行和物业架构")
	private String businessType;
	@ApiModelProperty(value = "描述")
	private String description;
	@ApiModelProperty(value = "组织经理ID")
	private Long managerId;
	/**
	 * NotNull rejects only null, so 0, the documented example, passes.
	 */
	@NotNull
	@ApiModelProperty(value = "组织类型", required = true, example = "0")
	private Integer departmentType;
	@ApiModelProperty(value = "职能类型ID")
	private Long categoryId;
	@ApiModelProperty(value = "外部代码,生成单号用")
	private String shortCode;
	@Phone
	@ApiModelProperty(value = "联系人电话")
	private String tel;
	@ApiModelProperty(value = "城市ID")
	private Long cityId;
	/**
	 * Unlike the Long ID fields, parent and allParent are strings and are stored exactly as given,
	 * with no parsing here.
	 */
	@ApiModelProperty(value = "上级组织")
	private String parent;
	@ApiModelProperty(value = "所有上级ID字符串")
	private String allParent;
	/**
	 * The column name is set by hand because Style.normal would otherwise use the field name, and
	 * protected cannot be a Java field name. The false default keeps new instances from writing
	 * null.
	 */
	@Protected
	@Column(name = "protected")
	@ApiModelProperty(value = "是否受保护的",hidden = true)
	private Boolean protect=false;
	/**
	 * LogicDelete makes tk.mybatis treat this flag as the delete marker rather than removing rows,
	 * and the false default marks new instances as live.
	 */
	@LogicDelete
	@ApiModelProperty(value = "是否已删除",hidden = true)
	private Boolean deleted=false;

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

	public Long getManagerId() {
		return managerId;
	}

	public void setManagerId(Long managerId) {
		this.managerId = managerId;
	}

	public Integer getDepartmentType() {
		return departmentType;
	}

	public void setDepartmentType(Integer departmentType) {
		this.departmentType = departmentType;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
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

	/**
	 * Passing null replaces the false default with null.
	 */
	public void setProtect(Boolean protect) {
		this.protect = protect;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getAllParent() {
		return allParent;
	}

	/**
	 * Nothing here keeps allParent in step with parent, so callers must set both.
	 */
	public void setAllParent(String allParent) {
		this.allParent = allParent;
	}
}
