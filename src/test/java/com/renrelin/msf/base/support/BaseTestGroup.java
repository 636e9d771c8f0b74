/*
 * Row type of base_test_group, the table that BaseTestItem joins by groupId to fill groupName; the
 * id comes from EntityImpl.
 */
package com.renrelin.msf.base.support;

import com.renrelin.msf.commons.model.base.EntityImpl;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * The joined table of the tests' entity (base_test_group).
 */
@Table(name = "base_test_group")
@NameStyle(Style.normal)
public class BaseTestGroup extends EntityImpl<String> {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
