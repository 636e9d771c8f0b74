/*
 * Holds one persisted menu entry, mapped to table platform_menu_item, with Style.normal keeping
 * field names as column names unchanged. Tree links come from the BusinessFullHierarchicalEntity
 * base typed on MenuItem itself, while the children list is only in memory and must be filled by
 * whatever code builds the tree. Bean validation requires name, code, sys and menuType before an
 * item counts as valid. The apiList is kept in a single column through StringListTypeHandler, and
 * protect maps to the column named protected.
 */
package com.renrelin.msf.core.model.menu;

import com.renrelin.msf.commons.model.annotation.Protected;
import com.renrelin.msf.commons.model.base.BusinessFullHierarchicalEntity;
import com.renrelin.msf.commons.model.handler.StringListTypeHandler;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@ApiModel(description = "菜单")
@Table(name = "platform_menu_item")
@NameStyle(Style.normal)
public class MenuItem extends BusinessFullHierarchicalEntity<MenuItem> {
    /**
     * Fixed serialization id, so serialized items stay compatible as long as it is not changed.
     */
    private static final long serialVersionUID = 7068212907626956952L;

    @NotBlank
    @ApiModelProperty(value = "菜单名称", required = true)
    private String name;
    @NotBlank
    @ApiModelProperty(value = "菜单编码", required = true)
    private String code;
    @ApiModelProperty("URI")
    private String path;
    /**
     * Integer code with no range check here; MenuType.getName turns a code such as 3 into the
     * button label and gives null for an unknown code such as 5.
     */
    @NotNull
    @ApiModelProperty(value = "菜单类型", required = true, example = "0")
    private Integer menuType;
    @NotBlank
    @ApiModelProperty(value = "所属子系统", required = true)
    private String sys;
    @ApiModelProperty("图标")
    private String icon;
    @ApiModelProperty("组件类型")
    private String component;
    /**
     * Written to and read from one column by StringListTypeHandler; starts as an empty list rather
     * than null, though setApiList can still store null.
     */
    @ColumnType(typeHandler = StringListTypeHandler.class)
    @ApiModelProperty("对应api列表")
    private List<String> apiList = new ArrayList<>();
    @ApiModelProperty("国际化messageKey")
    private String messageKey;
    @ApiModelProperty("标识")
    private String flag;

    @Protected
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    @Column(name="protected")
    @ApiModelProperty("是否受保护，受保护的菜单项一般指系统内置的菜单项，用户不能对其进行删除")
    private Boolean protect = false;
    @ApiModelProperty("描述")
    private String description;
    /**
     * Transient, so it is never read from or written to the table; it starts empty and stays empty
     * until the tree is assembled.
     */
    @Transient
    @ApiModelProperty("所有下级")
    private List<MenuItem> children = new ArrayList<>();

    /**
     * Starts false, so a newly built item counts as not deleted unless set otherwise.
     */
    @ApiModelProperty("是否已删除")
    private Boolean deleted = false;

    @ApiModelProperty("组织类型, 若不为空或0, 则只有指定类型的组织才有该菜单")
    private Integer orgType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getMenuType() {
        return menuType;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public List<String> getApiList() {
        return apiList;
    }

    public void setApiList(List<String> apiList) {
        this.apiList = apiList;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Boolean getProtect() {
        return protect;
    }

    public void setProtect(Boolean protect) {
        this.protect = protect;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<MenuItem> getChildren() {
        return children;
    }

    public void setChildren(List<MenuItem> children) {
        this.children = children;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }
}
