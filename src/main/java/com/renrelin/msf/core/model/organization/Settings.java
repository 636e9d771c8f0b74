/*
 * Gathers display branding, session, password, localization and app settings into one serializable
 * object. Each nested settings object is created with its own defaults at construction, so its
 * getter returns a usable instance until a setter replaces it, possibly with null. toString turns
 * the whole tree into JSON, nesting each child under the name its getter implies.
 */
package com.renrelin.msf.core.model.organization;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.core.model.organization.appsetting.AppSettings;
import com.renrelin.msf.core.model.util.LocalizationDetail;

import java.io.Serializable;

public class Settings implements Serializable {

    private static final long serialVersionUID = -7352472980517631985L;

    private String palette;
    /**
     * 系统名称
     */
    private String systemName;

    /**
     * 多语言下的key
     */
    private String systemNameKey;

    private String logo;
    /**
     * 版权
     */
    private String copyright;
    /**
     * 用户首选项
     */
    private UserPreference userPreference = new UserPreference();
    /**
     * 会话
     */
    private SessionSettings sessionSettings = new SessionSettings();
    /**
     * 密码
     */
    private PasswordSettings passwordSettings = new PasswordSettings();
    /**
     * 本地化
     */
    private LocalizationDetail localizationDetail = new LocalizationDetail();

    /**
     * Unlike the other children this is a table-mapped entity; the default instance has its own
     * fields unset except fileType, which starts at FileType.LOCAL's code 1.
     */
    private AppSettings appSettings = new AppSettings();
    /**
     * 菜单风格
     */
    private Integer menuStyle = MenuStyle.MENU_AND_TAB.getValue();

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemNameKey() {
        return systemNameKey;
    }

    public void setSystemNameKey(String systemNameKey) {
        this.systemNameKey = systemNameKey;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPalette(String palette) {
        this.palette = palette;
    }

    public String getPalette() {
        return palette;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public UserPreference getUserPreference() {
        return userPreference;
    }

    public void setUserPreference(UserPreference userPreference) {
        this.userPreference = userPreference;
    }

    /**
     * Named session rather than sessionSettings, so getter-based mappers such as fastjson use the
     * key session; password and localization follow the same pattern.
     */
    public SessionSettings getSession() {
        return sessionSettings;
    }

    /**
     * Passing null makes getSession return null and drops the default SessionSettings.
     */
    public void setSession(SessionSettings session) {
        this.sessionSettings = session;
    }

    public PasswordSettings getPassword() {
        return passwordSettings;
    }

    public void setPassword(PasswordSettings password) {
        this.passwordSettings = password;
    }

    public LocalizationDetail getLocalization() {
        return localizationDetail;
    }

    public void setLocalization(LocalizationDetail localization) {
        this.localizationDetail = localization;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    /**
     * Holds a MenuStyle code rather than the enum, defaulting to MENU_AND_TAB's value 1.
     */
    public Integer getMenuStyle() {
        return menuStyle;
    }

    /**
     * Any Integer is stored; values other than 0, 1 and 2 match no MenuStyle constant.
     */
    public void setMenuStyle(Integer menuStyle) {
        this.menuStyle = menuStyle;
    }


    @Override
    public String toString(){
        // fastjson walks the getters recursively, so nested settings appear as JSON objects rather
        // than through their own toString.
        return JSON.toJSONString(this);
    }
}
