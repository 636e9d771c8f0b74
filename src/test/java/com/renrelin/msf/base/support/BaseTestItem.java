/*
 * Entity of base_test_item. Its tenant, org and audit fields are inherited from
 * BusinessEntityWithOrganization. A create request without a name fails validation. The deleted
 * flag is the logic-delete mark, so reads through the base service stop returning rows once they
 * are deleted.
 */
package com.renrelin.msf.base.support;

import com.renrelin.msf.commons.model.annotation.AssociatedTable;
import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * The tests' entity (table base_test_item): its group's name comes by a left join.
 */
@Table(name = "base_test_item")
@NameStyle(Style.normal)
public class BaseTestItem extends BusinessEntityWithOrganization {

    @NotBlank
    private String name;

    /**
     * The group's name is read by a join on this id and put into groupName.
     */
    @AssociatedTable(associatedClass = BaseTestGroup.class, associatedField = "name", mappingField = "groupName")
    private String groupId;

    /**
     * Has no column; it is filled only from the join.
     */
    @Transient
    private String groupName;

    @LogicDelete
    private Integer deleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }
}
