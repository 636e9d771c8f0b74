/*
 * Builds a nested view of system-wide settings from a flat SystemSettings record.
 * fromSystemSettings copies the display fields directly and groups the rest into new
 * UserPreference, SessionSettings, PasswordSettings and LocalizationDetail objects. The password
 * complexity string is parsed into an enum; an unknown value is logged and left null rather than
 * failing the conversion. The conversion never fills description, so it stays null until it is
 * set.
 */
package com.renrelin.msf.core.model.settings.vo;

import com.renrelin.msf.core.model.organization.PasswordSettings;
import com.renrelin.msf.core.model.organization.UserPreference;
import com.renrelin.msf.core.model.util.LocalizationDetail;
import com.renrelin.msf.core.model.settings.SystemSettings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemSettingsVO {
    private static final long serialVersionUID = -7352472980517631985L;

    /**
     * Used only by fromSystemSettings, to report a complexity value that matches no enum constant.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SystemSettingsVO.class);

    private String palette;
    private String systemName;
    private String systemNameKey;
    private String logo;
    private String copyright;
    private UserPreference userPreference;
    private SessionSettings session;
    private PasswordSettings password;

    private LocalizationDetail localization;

    //0：只有菜单栏；1：菜单栏+功能栏；2:只有功能栏
    private Integer menuStyle;

    private String description;

    public String getPalette() {
        return palette;
    }

    public void setPalette(String palette) {
        this.palette = palette;
    }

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

    public SessionSettings getSession() {
        return session;
    }

    public void setSession(SessionSettings session) {
        this.session = session;
    }

    public PasswordSettings getPassword() {
        return password;
    }

    public void setPassword(PasswordSettings password) {
        this.password = password;
    }

    public LocalizationDetail getLocalization() {
        return localization;
    }

    public void setLocalization(LocalizationDetail localization) {
        this.localization = localization;
    }

    public Integer getMenuStyle() {
        return menuStyle;
    }

    public void setMenuStyle(Integer menuStyle) {
        this.menuStyle = menuStyle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Requires a non-null systemSettings, because its getters are called without a check. The
     * returned object always has non-null userPreference, session, password and localization
     * children, though any of their fields may be null.
     */
    public static SystemSettingsVO fromSystemSettings(SystemSettings systemSettings) {
        SystemSettingsVO settings = new SystemSettingsVO();
        settings.setPalette(systemSettings.getSettingsPalette());
        settings.setSystemName(systemSettings.getSettingsSystemName());
        settings.setSystemNameKey(systemSettings.getSettingsSystemNameKey());
        settings.setLogo(systemSettings.getSettingsLogo());
        settings.setCopyright(systemSettings.getSettingsCopyright());
        settings.setMenuStyle(systemSettings.getMenuStyle());

        UserPreference userPreference = new UserPreference();
        userPreference.setDateFormat(systemSettings.getSettingsDateFormat());
        userPreference.setTheme(systemSettings.getSettingsTheme());
        userPreference.setTimeFormat(systemSettings.getSettingsTimeFormat());
        settings.setUserPreference(userPreference);


        SessionSettings sessionSettings = new SessionSettings();
        // Maps the stored numeric flag to a Boolean: null stays null so the unset state is kept, 1
        // becomes true, and any other value, for example 0 or 2, becomes false. The null test must
        // come first, because comparing a null wrapper with 1 would unbox it and throw
        // NullPointerException.
        sessionSettings.setLockIp(systemSettings.getSettingsSessionLockIp() == null ? null : systemSettings.getSettingsSessionLockIp() == 1);
        // Overwrites the 120 default, so a null stored timeout gives a null timeout rather than
        // the default.
        sessionSettings.setTimeout(systemSettings.getSettingsSessionTimeout());
        settings.setSession(sessionSettings);

        PasswordSettings passwordSettings = new PasswordSettings();
        passwordSettings.setIndate(systemSettings.getSettingsPasswordIndate());
        passwordSettings.setHistory(systemSettings.getSettingsPasswordHistory());
        passwordSettings.setMinLength(systemSettings.getSettingsPasswordMinLength());
        // Starts null so that a failed parse leaves the password settings with no complexity.
        PasswordSettings.Complexity complexity = null;
        try {
            // valueOf is case-sensitive and accepts only an exact constant name. It throws
            // IllegalArgumentException for an unmatched name and NullPointerException for a null
            // one, and both are caught below.
            complexity = PasswordSettings.Complexity.valueOf(systemSettings.getSettingsPasswordComplexity());
        } catch (Exception e) {
            // The exception is swallowed after this warning, so one bad complexity value does not
            // abort the rest of the conversion.
            LOGGER.warn(" No enum constant Complexity{}", systemSettings.getSettingsPasswordComplexity());
        }
        passwordSettings.setComplexity(complexity);
        passwordSettings.setMaxTry(systemSettings.getSettingsPasswordMaxTry());
        passwordSettings.setTimeOfLock(systemSettings.getSettingsPasswordTimeOfLock());
        settings.setPassword(passwordSettings);

        // Location, language and time zone are passed by position, so their order must follow
        // LocalizationDetail's constructor.
        LocalizationDetail localizationDetail = new LocalizationDetail(systemSettings.getSettingsLocation(), systemSettings.getSettingsLanguage(),
                systemSettings.getSettingsTimeZone());
        settings.setLocalization(localizationDetail);
        return settings;
    }

    @Override
    public String toString() {
        // Written by hand rather than through JSON, unlike PasswordPolicyVo and SessionSettingVo.
        // Child objects are rendered by their own toString, and null strings print as null inside
        // the quotes.
        return "SystemSettingsVO{" +
                "palette='" + palette + '\'' +
                ", systemName='" + systemName + '\'' +
                ", systemNameKey='" + systemNameKey + '\'' +
                ", logo='" + logo + '\'' +
                ", copyright='" + copyright + '\'' +
                ", userPreference=" + userPreference +
                ", session=" + session +
                ", password=" + password +
                ", localization=" + localization +
                ", menuStyle=" + menuStyle +
                ", description='" + description + '\'' +
                '}';
    }
}
