package com.renrelin.msf.core.model.tenant;

import com.renrelin.msf.commons.model.base.BusinessEntity;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

import javax.persistence.Table;

/**
 * 租户
 */
@Table(name = "platform_tenant")
@NameStyle(Style.normal)
public class Tenant extends BusinessEntity {
    // 租户编码
    private String codeName;

    // 租户名称
    private String name;

    // 联系人
    private String contact;

    // 联系电话
    private String tel;

    // 邮箱
    private String email;

    // 地址
    private String address;

    // 是否启用
    private Boolean enabled;

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
