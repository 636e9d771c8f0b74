/*
 * Persistent employee record mapped to the platform_employee table, with field names used as
 * column names unchanged. Besides contact and profile data, it holds ID references to a
 * department, duty, manager, leader in charge, territory and delegated auditor. It also holds a
 * list of extra department-duty IDs, stored in one column through LongListTypeHandler. Two
 * deprecated fields are transient and never written to the table. All accessors are plain field
 * reads and writes with no checks, and deletion is logical through the deleted flag.
 */
package com.renrelin.msf.org.model.employee;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCompany;
import com.renrelin.msf.commons.model.handler.LongListTypeHandler;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@ApiModel(description = "员工")
@Table(name = "platform_employee")
@NameStyle(Style.normal)
public class Employee extends BusinessEntityWithCompany {
	private static final long serialVersionUID = 6522892434182905809L;

	@ApiModelProperty(value = "姓名")
    private String fullName;

    @ApiModelProperty(value = "电子邮件")
    private String email;

    @ApiModelProperty(value = "办公")
    private String tel;

    @ApiModelProperty(value = "电话分机")
    private String telExt;

    @ApiModelProperty(value = "传真")
    private String fax;

    @ApiModelProperty(value = "手机号码")
    private String mobileTel;

    @ApiModelProperty(value = "员工编号")
    private String codeName;

    @ApiModelProperty(value = "证件号码")
    private String certificateNo;

    @ApiModelProperty(value = "家庭住址")
    private String homeAddress;

    /**
     * Stored as an Integer; per its label, 1 means male and 0 means female. Null is possible, and
     * nothing here restricts other values.
     */
    @ApiModelProperty(value = "性别，1：男，0：女")
    private Integer gender;

    /**
     * Transient, so tk.mybatis never reads or writes it; it holds only what a caller set on this
     * instance and is null on any entity loaded from the table.
     */
    @Transient
    @Deprecated
    @ApiModelProperty(value = "部门岗位Id,检测变动用")
    private Long oldDepartmentDutyId;

    /**
     * Also transient and deprecated. It is separate from the persisted departmentId and dutyId and
     * from departmentDutyIdList, so setting it changes no stored column.
     */
    @Transient
    @Deprecated
    @ApiModelProperty(value = "部门岗位")
    private Long departmentDutyId;

    @ApiModelProperty(value = "部门ID")
    private Long departmentId;

    @ApiModelProperty(value = "岗位ID")
    private Long dutyId;

    /**
     * New instances start enabled; because it is a Boolean, null can be set and stored, which is
     * distinct from false.
     */
    @ApiModelProperty(value = "该用户是否有效")
    private Boolean enabled = true;

    @ApiModelProperty(value = "用户头像地址")
    private String avatarSrc;

    /**
     * Width and height have no defaults and no range check, so both are null until set.
     */
    @ApiModelProperty(value = "用户头像宽", example = "120")
    private Integer avatarWidth;

    @ApiModelProperty(value = "用户头像高", example = "120")
    private Integer avatarHeight;

    @ApiModelProperty("委派的批准人")
    private Long delegatedAuditorId;

    /**
     * Holds a dictionary code as a string, per the USER_GRADE label; nothing here checks it
     * against the dictionary.
     */
    @ApiModelProperty(value = "职级,数据字典USER_GRADE")
    private String grade;

    @ApiModelProperty(value = "学历,数据字典EducationLevel")
    private String education;

    /**
     * References another record by ID only; this class neither loads nor enforces the relation.
     */
    @ApiModelProperty(value = "经理")
    private Long managerId;

    @ApiModelProperty(value = "分管领导")
    private Long leaderInChargeId;

    @ApiModelProperty(value = "所属区域")
    private Long territoryId;

    /**
     * Starts at 0 on new instances, unlike DepartmentDuty, whose sort number starts at 1.
     */
    @ApiModelProperty(value = "排序号, 用于员工通讯录排序", example = "0")
    private Integer sortNo = 0;

    /**
     * Persisted as a single column converted by LongListTypeHandler. New instances start with an
     * empty mutable list rather than null, but the setter can replace it with null. The getter
     * hands back the list held by this entity, so adding to it changes the entity directly.
     */
    @ColumnType(typeHandler = LongListTypeHandler.class)
    @ApiModelProperty(value = "兼职岗位ID")
    private List<Long> departmentDutyIdList = new ArrayList<>();

    /**
     * 逻辑删除标志
     */
    @LogicDelete
    @ApiModelProperty(value = "标识已删除")
    private Boolean deleted = false;

    /**
     * Holds a dictionary code, per the Employee_Profession label; like grade and education, it is
     * unchecked.
     */
    @ApiModelProperty(value = "专业,数据字典Employee_Profession")
    private String profession;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTelExt() {
        return telExt;
    }

    public void setTelExt(String telExt) {
        this.telExt = telExt;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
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

    public Long getOldDepartmentDutyId() {
        return oldDepartmentDutyId;
    }

    public void setOldDepartmentDutyId(Long oldDepartmentDutyId) {
        this.oldDepartmentDutyId = oldDepartmentDutyId;
    }

    public Long getDepartmentDutyId() {
        return departmentDutyId;
    }

    public void setDepartmentDutyId(Long departmentDutyId) {
        this.departmentDutyId = departmentDutyId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getAvatarSrc() {
        return avatarSrc;
    }

    public void setAvatarSrc(String avatarSrc) {
        this.avatarSrc = avatarSrc;
    }

    public Integer getAvatarWidth() {
        return avatarWidth;
    }

    public void setAvatarWidth(Integer avatarWidth) {
        this.avatarWidth = avatarWidth;
    }

    public Integer getAvatarHeight() {
        return avatarHeight;
    }

    public void setAvatarHeight(Integer avatarHeight) {
        this.avatarHeight = avatarHeight;
    }

    public Long getDelegatedAuditorId() {
        return delegatedAuditorId;
    }

    public void setDelegatedAuditorId(Long delegatedAuditorId) {
        this.delegatedAuditorId = delegatedAuditorId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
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

    public Long getTerritoryId() {
        return territoryId;
    }

    public void setTerritoryId(Long territoryId) {
        this.territoryId = territoryId;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * Returns the live list, not a copy; callers that must not alter the entity should copy it
     * first.
     */
    public List<Long> getDepartmentDutyIdList() {
        return departmentDutyIdList;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show up
     * here; null is also accepted.
     */
    public void setDepartmentDutyIdList(List<Long> departmentDutyIdList) {
        this.departmentDutyIdList = departmentDutyIdList;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getDutyId() {
        return dutyId;
    }

    public void setDutyId(Long dutyId) {
        this.dutyId = dutyId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

}
