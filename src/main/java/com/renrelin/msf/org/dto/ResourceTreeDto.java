/*
 * Request parameters for loading a resource tree: the required showType picks the display level,
 * pId and pType name the node whose children are wanted, and name filters nodes by search text.
 * async and showPermission both default to true, and rootId and rootType are deprecated.
 */
package com.renrelin.msf.org.dto;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * 资源展示规范
 */
@ApiModel(description = "资源树包装类")
public class ResourceTreeDto implements Serializable {

    /**
     * Pins the serialized form's version so serialized instances stay compatible while the class
     * keeps this value.
     */
    private static final long serialVersionUID = 5063238130264126873L;

    @NotNull
    @ApiModelProperty(value = "展示级别,不为空,department--部门;company--公司",required = true)
    private String showType;

    @ApiModelProperty(value = "根节点id")
    @Deprecated
    private Long rootId;

    @ApiModelProperty(value = "根节点类型,department--组织架构")
    @Deprecated
    private String rootType;

    @ApiModelProperty(value = "上级节点id")
    private Long pId;

    @ApiModelProperty(value = "上级节点类型,department--组织架构")
    private String pType;

    @ApiModelProperty(value = "异步加载,true为异步加载,默认为true")
    private boolean async = true;

    @ApiModelProperty(value = "节点搜索名称")
    private String name;
    @ApiModelProperty(value = "展示关联公司,true为展示,默认为true")
    private Boolean showPermission = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Deprecated
    public Long getRootId() {
        return rootId;
    }

    @Deprecated
    public void setRootId(Long rootId) {
        this.rootId = rootId;
    }

    @Deprecated
    public String getRootType() {
        return rootType;
    }

    @Deprecated
    public void setRootType(String rootType) {
        this.rootType = rootType;
    }

    public Long getpId() {
        return pId;
    }

    public void setpId(Long pId) {
        this.pId = pId;
    }

    public String getpType() {
        return pType;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Boolean getAsync() {
        return async;
    }

    /**
     * Unboxes into the primitive field, so passing null throws a NullPointerException.
     */
    public void setAsync(Boolean async) {
        this.async = async;
    }

    @Override
    public String toString(){
        // Serializes via fastjson, which reads the getters, so the output covers every property
        // with a getter, including the deprecated root fields.
        return JSON.toJSONString(this);
    }

    public Boolean getShowPermission() {
        return showPermission;
    }

    public void setShowPermission(Boolean showPermission) {
        this.showPermission = showPermission;
    }
}
