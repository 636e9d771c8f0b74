/*
 * A role category with a name and a code, stored in platform_rolecategory under field-named
 * columns, whose organization fields come from BusinessEntityWithOrganization.
 */
package com.renrelin.msf.starter.user.model.role;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 角色分类 RoleCategory
 */
@Table(name = "platform_rolecategory")
@NameStyle(Style.normal)
public class RoleCategory extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = 5385224101764389466L;

    @NotBlank
    @ApiModelProperty(value = "角色分类名称", required = true)
    private String name;

    /**
     * Nothing here makes the code unique.
     */
    @NotBlank
    @ApiModelProperty(value = "角色分类编码", required = true)
    private String code;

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
}
