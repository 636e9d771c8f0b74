package com.renrelin.msf.core.model.organization.vo;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModelProperty;

public class SettingsUpdateVo {

    @ApiModelProperty("租户主色调")
    private String palette;

    @ApiModelProperty("系统名称")
    private String systemName;

    /**
     * A key for looking up a translated system name; this class keeps it beside systemName and
     * does not choose between the two.
     */
    @ApiModelProperty("系统名称国际化key")
    private String systemNameKey;

    @ApiModelProperty("企业 LOGO")
    private String logo;

    @ApiModelProperty("Copyright")
    private String copyright;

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

    @Override
    public String toString() {
        // fastjson's default settings leave null fields out, so a partially filled object prints
        // only the fields that were set.
        return JSON.toJSONString(this);
    }
}
