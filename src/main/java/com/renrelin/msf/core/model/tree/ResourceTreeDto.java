/*
 * Carries the parameters for loading a resource tree: the level to show, the parent node to
 * expand, whether to load lazily and an optional name filter. showType uses the same strings as
 * ResourceTreeParams, such as department or company.
 */
package com.renrelin.msf.core.model.tree;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * 资源树包装类
 */
@ApiModel(description = "资源树包装类")
public class ResourceTreeDto implements Serializable {
    private static final long serialVersionUID = 5063238130264126873L;

    @NotNull
    @ApiModelProperty(value = "展示级别,不为空,department--部门;company--公司", required = true)
    private String showType;

    /**
     * The deprecated root fields are still stored and still appear in toString output.
     */
    @ApiModelProperty("根节点id")
    @Deprecated
    private String rootId;

    @ApiModelProperty("根节点类型,department--组织架构")
    @Deprecated
    private String rootType;

    @ApiModelProperty("上级节点id")
    private String pId;

    @ApiModelProperty("上级节点类型,department--组织架构")
    private String pType;

    /**
     * Defaults to true, so a request that never sets it loads lazily.
     */
    @ApiModelProperty("异步加载,true为异步加载,默认为true")
    private boolean async = true;

    @ApiModelProperty("节点搜索名称")
    private String name;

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
    public String getRootId() {
        return rootId;
    }

    @Deprecated
    public void setRootId(String rootId) {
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

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpType() {
        return pType;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    public Boolean getAsync() {
        return async;
    }

    /**
     * The parameter is a Boolean but the field is a primitive, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setAsync(Boolean async) {
        this.async = async;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
