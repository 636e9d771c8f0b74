/*
 * Carries one employee's profile between callers and the API, with Swagger descriptions and
 * bean-validation constraints on the fields. A new instance starts with both lists empty, enabled
 * true and sortNo 0. Getters and setters read and write the fields directly, without copying, and
 * toString renders the object as JSON through fastjson.
 */
package com.renrelin.msf.org.dto.employee;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.valid.AllFieldSaveOrUpdate;
import com.renrelin.msf.commons.model.valid.Phone;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;

public class EmployeeDto extends EntityImpl<Long> {

	private static final long serialVersionUID = -2912452823718424268L;

	/**
	 * Checked only when validation runs with the AllFieldSaveOrUpdate group; the email and phone
	 * constraints name no group, so they belong to the default group.
	 */
	@NotBlank(groups = AllFieldSaveOrUpdate.class)
    @ApiModelProperty(value = "姓名",required = true)
    private String fullName;
	@ApiModelProperty(value = "员工编号")
    private String codeName;
	@ApiModelProperty(value = "兼职岗位ID")
    private List<Long> departmentDutyIdList = new ArrayList<>();
	@ApiModelProperty(value = "直接上级")
    private Long managerId;
	@ApiModelProperty(value = "分管领导")
    private Long leaderInChargeId;
	@Email
	@ApiModelProperty(value = "电子邮件")
	private String email;
	@Phone
	@ApiModelProperty(value = "手机号码")
    private String mobileTel;
	@ApiModelProperty(value = "家庭住址")
    private String homeAddress;
	@Phone
	@ApiModelProperty(value = "办公电话")
    private String tel;
	@ApiModelProperty(value = "职级,数据字典USER_GRADE")
    private String grade;
	@ApiModelProperty(value = "启用")
    private Boolean enabled=true;
	@ApiModelProperty(value = "排序号, 用于员工通讯录排序", example = "0")
    private Integer sortNo=0;
	@ApiModelProperty(value = "学历,数据字典EducationLevel")
	private String education;
	@ApiModelProperty(value = "用户头像地址")
	private String avatarSrc;
	@ApiModelProperty(value = "证件号码")
	private String certificateNo;
	/**
	 * Its description gives 1 as male and 0 as female, but nothing here rejects other integers.
	 */
	@ApiModelProperty(value = "性别，1：男，0：女")
	private Integer gender;
	@ApiModelProperty(value = "部门岗位ID")
	private List<Map<String,Long>> departmentDutyList = new ArrayList<>();

	public EmployeeDto() {
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	/**
	 * Returns the live list, so a caller's changes alter this object.
	 */
	public List<Long> getDepartmentDutyIdList() {
		return departmentDutyIdList;
	}

	public void setDepartmentDutyIdList(List<Long> departmentDutyIdList) {
		this.departmentDutyIdList = departmentDutyIdList;
	}

	public Long getManagerId() {
		return managerId;
	}

	public void setManagerId(Long managerId) {
		this.managerId = managerId;
	}

	public Long getLeaderInChargeId() {
		return leaderInChargeId;
	}

	public void setLeaderInChargeId(Long leaderInChargeId) {
		this.leaderInChargeId = leaderInChargeId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileTel() {
		return mobileTel;
	}

	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getAvatarSrc() {
		return avatarSrc;
	}

	public void setAvatarSrc(String avatarSrc) {
		this.avatarSrc = avatarSrc;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public List<Map<String, Long>> getDepartmentDutyList() {
		return departmentDutyList;
	}

	public void setDepartmentDutyList(List<Map<String, Long>> departmentDutyList) {
		this.departmentDutyList = departmentDutyList;
	}

	@Override
	public String toString() {
		// fastjson reads the public getters, so the string shows the current values and, by
		// default, leaves out null fields.
		return JSON.toJSONString(this);
	}
}
