/*
 * Maps to platform_permission with columns named exactly as the fields; each row pairs one source
 * with one privilege.
 */
package com.renrelin.msf.starter.user.model.permission;

import com.renrelin.msf.commons.model.base.EntityImpl;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 授权: grants the privilege privilegeId to the source named by sourceType (a class name, e.g.
 * Role) and sourceId.
 */
@Table(name = "platform_permission")
@NameStyle(Style.normal)
public class Permission extends EntityImpl<String> {

    private static final long serialVersionUID = 3316190312431547170L;

    /**
     * Together with sourceType it names the grantee; there is no validation here, so blank values
     * are accepted.
     */
    private String sourceId;

    private String sourceType;

    /**
     * Id of a Privilege row, which in turn names the resource and the operator.
     */
    private String privilegeId;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }
}
