/*
 * Base of the string-keyed business entities, adding audit fields for who created and last changed
 * a record, when they did so and who owns it, on top of the id from EntityImpl.
 * BusinessEntityWithTenant, -Organization, -Company and -Community each extend the one before by a
 * single id field.
 */
package com.renrelin.msf.commons.model.base;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * [描述]: 业务实体基类, 主键为字符串, 带创建、修改及所有者信息 (用户ID为字符串).
 */
public class BusinessEntity extends EntityImpl<String> {

    /**
     * Kept fixed so serialized instances stay readable across builds while the field types stay
     * compatible, and changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 6529685098267757690L;

    /**
     * hidden = true keeps every audit field out of the generated Swagger model, while they remain
     * ordinary properties for JSON and persistence.
     */
    @ApiModelProperty(value = "创建人ID", hidden = true)
    private String createdBy;

    @ApiModelProperty(value = "创建人姓名", hidden = true)
    private String createdByName;

    /**
     * Dates are mutable java.util.Date objects and the getters hand out the stored object itself,
     * so changing a returned date changes the entity.
     */
    @ApiModelProperty(value = "创建时间", hidden = true)
    private Date createdDate;

    @ApiModelProperty(value = "最后修改时间", hidden = true)
    private Date lastModified;

    @ApiModelProperty(value = "最后修改人ID", hidden = true)
    private String lastModifiedBy;

    @ApiModelProperty(value = "最后修改人姓名", hidden = true)
    private String lastModifiedByName;

    @ApiModelProperty(value = "所有者ID", hidden = true)
    private String owner;

    @ApiModelProperty(value = "系统最后修改时间", hidden = true)
    private Date systemLastModified;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedByName() {
        return lastModifiedByName;
    }

    public void setLastModifiedByName(String lastModifiedByName) {
        this.lastModifiedByName = lastModifiedByName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getSystemLastModified() {
        return systemLastModified;
    }

    public void setSystemLastModified(Date systemLastModified) {
        this.systemLastModified = systemLastModified;
    }
}
