/*
 * Defines the table-mapped record for a mobile app release: version, update strategy, platform,
 * file location and release notes, with validation constraints on the required fields.
 * updateStrategy is documented with the same codes 0 to 2 that Strategy defines.
 */
package com.renrelin.msf.core.model.organization.appsetting;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 应用配置项
 *
 */
@Getter
@Setter
@Table(name = "platform_appsettings")
@NameStyle(Style.normal)
public class AppSettings extends BusinessEntityWithOrganization {
    private static final long serialVersionUID = 5663754903871221744L;
    @NotBlank
    @ApiModelProperty(value = "app版本")
    private String version;
    @NotNull
    @ApiModelProperty(value = "app更新策略 0：自动更新 1:不更新 2：强制更新")
    private Integer updateStrategy;
    /**
     * Kept as a String holding "1" or "2", unlike the Integer code fields.
     */
    @NotBlank
    @ApiModelProperty(value = "app类型 1：Android 2：IOS")
    private String appType;
    @NotBlank
    @ApiModelProperty(value = "应用名称")
    private String appName;
    /**
     * Holds a FileType code, 1 local or 2 remote; iosPlistUrl is described as used only when
     * remote.
     */
    @ApiModelProperty(value = "IOS为本地或远程 1：本地，2：远程")
    private Integer fileType = FileType.LOCAL.getValue();
    @ApiModelProperty(value = "文件链接")
    private String fileUrl;
    @ApiModelProperty(value = "远程时，IOS的plist的链接")
    private String iosPlistUrl;
    @NotBlank
    @ApiModelProperty(value = "更新内容描述")
    private String description;
}
