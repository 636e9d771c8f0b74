/*
 * Holds one row of system settings mapped to the platform_systemsettings table. Its fields cover
 * branding, display formats and locale, session rules, password rules for user accounts, a
 * parallel set of password rules for employee accounts, home component ids and a remark. Most
 * fields name their column with @Column; menuStyle, indexComponentIds and description do not, so
 * under Style.normal they map to columns spelled exactly like the field. Several display fields
 * start with defaults on a newly built object, and every other field starts null. Each accessor
 * only reads or writes its field, with no checks.
 */
package com.renrelin.msf.core.model.settings;

import com.renrelin.msf.commons.model.base.BusinessEntityWithTenant;
import com.renrelin.msf.commons.model.handler.LongListTypeHandler;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@ApiModel(description = "系统设置")
@Table(name = "platform_systemsettings")
@NameStyle(Style.normal)
public class SystemSettings extends BusinessEntityWithTenant {

	//企业信息
	@ApiModelProperty("系统名称")
	@Column(name = "settings_systemName")
	private String settingsSystemName;

	/**
	 * Key for looking up a translated system name, stored beside the plain name; nothing here
	 * chooses one over the other.
	 */
	@ApiModelProperty("系统名称国际化key")
	@Column(name = "settings_systemNameKey")
	private String settingsSystemNameKey;

	@ApiModelProperty("企业 LOGO")
	@Column(name = "settings_logo")
	private String settingsLogo;

	@ApiModelProperty("租户主色调")
	@Column(name = "settings_palette")
	private String settingsPalette;

	@ApiModelProperty("Copyright")
	@Column(name = "settings_copyright")
	private String settingsCopyright;

	@ApiModelProperty(value = "菜单风格", example = "0")
	private Integer menuStyle;

	//界面风格
	@ApiModelProperty("日期格式")
	@Column(name = "settings_dateFormat")
	private String settingsDateFormat = "yyyy-MM-dd";

	/**
	 * Stored as an unchecked pattern string; read with the common Java pattern letters, the
	 * default HH:mm:ss gives 24-hour time, so 1:05:09 pm shows as 13:05:09.
	 */
	@ApiModelProperty("时间格式")
	@Column(name = "settings_timeFormat")
	private String settingsTimeFormat = "HH:mm:ss";

	/**
	 * Defaults to "default"; any string is accepted.
	 */
	@ApiModelProperty("界面主题方案")
	@Column(name = "settings_theme")
	private String settingsTheme = "default";

	/**
	 * Location and language both default to zh_CN but are independent fields, so changing one
	 * leaves the other unchanged.
	 */
	@ApiModelProperty("默认区域")
	@Column(name = "settings_location")
	private String settingsLocation = "zh_CN";

	@ApiModelProperty("默认语言")
	@Column(name = "settings_language")
	private String settingsLanguage = "zh_CN";

	/**
	 * Defaults to the IANA zone ID Africa/Abidjan, which has a UTC offset of zero and no daylight
	 * saving; the string is not checked as a valid zone ID.
	 */
	@ApiModelProperty("默认时区")
	@Column(name = "settings_timeZone")
	private String settingsTimeZone = "Africa/Abidjan";

	//登录设置
	@ApiModelProperty(value = "超时时间（分钟）", example = "30")
	@Column(name = "settings_session_timeout")
	private Integer settingsSessionTimeout;

	/**
	 * Stored as a nullable Byte flag whose values are not defined here; the session timeout above
	 * is in minutes and also has no range check.
	 */
	@ApiModelProperty("将会话锁定于发起会话的 IP 地址")
	@Column(name = "settings_session_lockIp")
	private Byte settingsSessionLockIp;

	/**
	 * The value lists and ranges in these descriptions, including -1, appear only in the API docs;
	 * with no validation annotations, any Integer or null is stored.
	 */
	@ApiModelProperty(value = "用户密码有效期（天）:30,60,90,180,365,-1", example = "30")
	@Column(name = "settings_password_indate")
	private Integer settingsPasswordIndate;

	@ApiModelProperty(value = "强制密码历史: 1-16,-1", example = "5")
	@Column(name = "settings_password_history")
	private Integer settingsPasswordHistory;

	/**
	 * For example, the documented range is 5-10, yet a value of 4 or 11 is still stored unchanged.
	 */
	@ApiModelProperty(value = "密码最小长度: 5-10", example = "8")
	@Column(name = "settings_password_minLength")
	private Integer settingsPasswordMinLength;

	/**
	 * A free-form string; its format is not defined in this class.
	 */
	@ApiModelProperty("密码复杂性要求")
	@Column(name = "settings_password_complexity")
	private String settingsPasswordComplexity;

	/**
	 * Documented in tries, while the lock period below is documented in minutes; the two fields
	 * are independent and either may be null.
	 */
	@ApiModelProperty(value = "最大无效登录尝试次数: 3-10,-1", example = "3")
	@Column(name = "settings_password_maxTry")
	private Integer settingsPasswordMaxTry;

	@ApiModelProperty(value = "锁定有效期间（分钟）:15,30,60,-1", example = "30")
	@Column(name = "settings_password_timeOfLock")
	private Integer settingsPasswordTimeOfLock;

	@ColumnType(typeHandler = LongListTypeHandler.class)
	@ApiModelProperty("首页组件Id")
	private List<Long> indexComponentIds;

	//备注
	@ApiModelProperty("备注")
	private String description;

	/**
	 * The employee password fields mirror the user password fields above, with their own columns
	 * and the same documented ranges; nothing links or copies values between the two sets, so each
	 * must be set on its own.
	 */
	@ApiModelProperty(value = "员工账号:密码有效期（天）:30,60,90,180,365,-1", example = "30")
	@Column(name = "settings_employee_password_indate")
	private Integer settingsEmployeePasswordIndate;

	@ApiModelProperty(value = "员工账号:强制密码历史: 1-16,-1", example = "5")
	@Column(name = "settings_employee_password_history")
	private Integer settingsEmployeePasswordHistory;

	/**
	 * Documented as 5-10 like the user minimum length, and likewise not enforced.
	 */
	@ApiModelProperty(value = "员工账号:密码最小长度: 5-10", example = "8")
	@Column(name = "settings_employee_password_minLength")
	private Integer settingsEmployeePasswordMinLength;

	@ApiModelProperty("员工账号:密码复杂性要求")
	@Column(name = "settings_employee_password_complexity")
	private String settingsEmployeePasswordComplexity;

	@ApiModelProperty(value = "员工账号:最大无效登录尝试次数: 3-10,-1", example = "3")
	@Column(name = "settings_employee_password_maxTry")
	private Integer settingsEmployeePasswordMaxTry;

	@ApiModelProperty(value = "员工账号:锁定有效期间（分钟）:15,30,60,-1", example = "30")
	@Column(name = "settings_employee_password_timeOfLock")
	private Integer settingsEmployeePasswordTimeOfLock;

	public String getSettingsSystemName() {
		return settingsSystemName;
	}

	public void setSettingsSystemName(String settingsSystemName) {
		this.settingsSystemName = settingsSystemName;
	}

	public String getSettingsSystemNameKey() {
		return settingsSystemNameKey;
	}

	public void setSettingsSystemNameKey(String settingsSystemNameKey) {
		this.settingsSystemNameKey = settingsSystemNameKey;
	}

	public String getSettingsLogo() {
		return settingsLogo;
	}

	public void setSettingsLogo(String settingsLogo) {
		this.settingsLogo = settingsLogo;
	}

	public String getSettingsPalette() {
		return settingsPalette;
	}

	public void setSettingsPalette(String settingsPalette) {
		this.settingsPalette = settingsPalette;
	}

	public String getSettingsCopyright() {
		return settingsCopyright;
	}

	public void setSettingsCopyright(String settingsCopyright) {
		this.settingsCopyright = settingsCopyright;
	}

	public Integer getMenuStyle() {
		return menuStyle;
	}

	public void setMenuStyle(Integer menuStyle) {
		this.menuStyle = menuStyle;
	}

	public String getSettingsDateFormat() {
		return settingsDateFormat;
	}

	/**
	 * Replacing the default with null is allowed; nothing here falls back to yyyy-MM-dd.
	 */
	public void setSettingsDateFormat(String settingsDateFormat) {
		this.settingsDateFormat = settingsDateFormat;
	}

	public String getSettingsTimeFormat() {
		return settingsTimeFormat;
	}

	public void setSettingsTimeFormat(String settingsTimeFormat) {
		this.settingsTimeFormat = settingsTimeFormat;
	}

	public String getSettingsTheme() {
		return settingsTheme;
	}

	public void setSettingsTheme(String settingsTheme) {
		this.settingsTheme = settingsTheme;
	}

	public String getSettingsLocation() {
		return settingsLocation;
	}

	public void setSettingsLocation(String settingsLocation) {
		this.settingsLocation = settingsLocation;
	}

	public String getSettingsLanguage() {
		return settingsLanguage;
	}

	public void setSettingsLanguage(String settingsLanguage) {
		this.settingsLanguage = settingsLanguage;
	}

	public String getSettingsTimeZone() {
		return settingsTimeZone;
	}

	/**
	 * Accepts any string or null; the Africa/Abidjan default is lost once it is overwritten.
	 */
	public void setSettingsTimeZone(String settingsTimeZone) {
		this.settingsTimeZone = settingsTimeZone;
	}

	public Integer getSettingsSessionTimeout() {
		return settingsSessionTimeout;
	}

	public void setSettingsSessionTimeout(Integer settingsSessionTimeout) {
		this.settingsSessionTimeout = settingsSessionTimeout;
	}

	public Byte getSettingsSessionLockIp() {
		return settingsSessionLockIp;
	}

	public void setSettingsSessionLockIp(Byte settingsSessionLockIp) {
		this.settingsSessionLockIp = settingsSessionLockIp;
	}

	public Integer getSettingsPasswordIndate() {
		return settingsPasswordIndate;
	}

	public void setSettingsPasswordIndate(Integer settingsPasswordIndate) {
		this.settingsPasswordIndate = settingsPasswordIndate;
	}

	public Integer getSettingsPasswordHistory() {
		return settingsPasswordHistory;
	}

	public void setSettingsPasswordHistory(Integer settingsPasswordHistory) {
		this.settingsPasswordHistory = settingsPasswordHistory;
	}

	public Integer getSettingsPasswordMinLength() {
		return settingsPasswordMinLength;
	}

	public void setSettingsPasswordMinLength(Integer settingsPasswordMinLength) {
		this.settingsPasswordMinLength = settingsPasswordMinLength;
	}

	public String getSettingsPasswordComplexity() {
		return settingsPasswordComplexity;
	}

	public void setSettingsPasswordComplexity(String settingsPasswordComplexity) {
		this.settingsPasswordComplexity = settingsPasswordComplexity;
	}

	public Integer getSettingsPasswordMaxTry() {
		return settingsPasswordMaxTry;
	}

	public void setSettingsPasswordMaxTry(Integer settingsPasswordMaxTry) {
		this.settingsPasswordMaxTry = settingsPasswordMaxTry;
	}

	public Integer getSettingsPasswordTimeOfLock() {
		return settingsPasswordTimeOfLock;
	}

	public void setSettingsPasswordTimeOfLock(Integer settingsPasswordTimeOfLock) {
		this.settingsPasswordTimeOfLock = settingsPasswordTimeOfLock;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show in this
	 * object.
	 */
	public List<Long> getIndexComponentIds() {
		return indexComponentIds;
	}

	/**
	 * Keeps the caller's list by reference; null is stored as is.
	 */
	public void setIndexComponentIds(List<Long> indexComponentIds) {
		this.indexComponentIds = indexComponentIds;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSettingsEmployeePasswordIndate() {
		return settingsEmployeePasswordIndate;
	}

	public void setSettingsEmployeePasswordIndate(Integer settingsEmployeePasswordIndate) {
		this.settingsEmployeePasswordIndate = settingsEmployeePasswordIndate;
	}

	public Integer getSettingsEmployeePasswordHistory() {
		return settingsEmployeePasswordHistory;
	}

	public void setSettingsEmployeePasswordHistory(Integer settingsEmployeePasswordHistory) {
		this.settingsEmployeePasswordHistory = settingsEmployeePasswordHistory;
	}

	public Integer getSettingsEmployeePasswordMinLength() {
		return settingsEmployeePasswordMinLength;
	}

	public void setSettingsEmployeePasswordMinLength(Integer settingsEmployeePasswordMinLength) {
		this.settingsEmployeePasswordMinLength = settingsEmployeePasswordMinLength;
	}

	public String getSettingsEmployeePasswordComplexity() {
		return settingsEmployeePasswordComplexity;
	}

	public void setSettingsEmployeePasswordComplexity(String settingsEmployeePasswordComplexity) {
		this.settingsEmployeePasswordComplexity = settingsEmployeePasswordComplexity;
	}

	public Integer getSettingsEmployeePasswordMaxTry() {
		return settingsEmployeePasswordMaxTry;
	}

	public void setSettingsEmployeePasswordMaxTry(Integer settingsEmployeePasswordMaxTry) {
		this.settingsEmployeePasswordMaxTry = settingsEmployeePasswordMaxTry;
	}

	public Integer getSettingsEmployeePasswordTimeOfLock() {
		return settingsEmployeePasswordTimeOfLock;
	}

	/**
	 * Like every setter here, this assigns directly with no range check, so the documented 15, 30,
	 * 60 or -1 are not enforced.
	 */
	public void setSettingsEmployeePasswordTimeOfLock(Integer settingsEmployeePasswordTimeOfLock) {
		this.settingsEmployeePasswordTimeOfLock = settingsEmployeePasswordTimeOfLock;
	}
}
