/*
 * Describes one app release record mapped to the platform_appsettings table: version, update
 * strategy code, platform type, name, file location kind and links, and a change description.
 * Fields marked NotBlank or NotNull are checked only when bean validation runs, and the setters
 * accept anything. Because of Style.normal, tk.mybatis maps each field to a column spelled exactly
 * like the field.
 */
package com.renrelin.msf.core.model.settings;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@ApiModel(description = "应用设置")
@Table(name = "platform_appsettings")
@NameStyle(Style.normal)
public class AppSettings extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = 5663754903871221744L;

    @NotBlank
    @ApiModelProperty("app版本")
    private String version;

    /**
     * Documented codes are 0 auto update, 1 no update and 2 forced update, the same integers the
     * Strategy enum holds; this field stores the raw Integer, not the enum.
     */
    @NotNull
    @ApiModelProperty(value = "app更新策略 0：自动更新 1:不更新 2：强制更新", example = "0")
    private Integer updateStrategy;

    /**
     * A String, unlike the Integer codes beside it, documented as "1" for Android and "2" for iOS.
     */
    @NotBlank
    @ApiModelProperty("app类型 1：Android 2：IOS")
    private String appType;

    @NotBlank
    @ApiModelProperty("应用名称")
    private String appName;

    /**
     * Starts at FileType.LOCAL's value, 1, on any newly built instance, so a record with no
     * explicit choice reads as local.
     */
    @ApiModelProperty(value = "IOS为本地或远程 1：本地，2：远程", example = "1")
    private Integer fileType = FileType.LOCAL.getValue();

    @ApiModelProperty("文件链接")
    private String fileUrl;

    /**
     * Documented for the remote case only; nothing here requires it when fileType is 2 or clears
     * it when fileType is 1.
     */
    @ApiModelProperty("远程时，IOS的plist的链接")
    private String iosPlistUrl;

    @NotBlank
    @ApiModelProperty("更新内容描述")
    private String description;


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public Integer getUpdateStrategy() {
        return updateStrategy;
    }

    public void setUpdateStrategy(Integer updateStrategy) {
        this.updateStrategy = updateStrategy;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getIosPlistUrl() {
        return iosPlistUrl;
    }

    public void setIosPlistUrl(String iosPlistUrl) {
        this.iosPlistUrl = iosPlistUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
