package com.renrelin.msf.base.support;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * The same table, read through the OrgFilter mapper.
 */
@Table(name = "base_test_item")
@NameStyle(Style.normal)
public class BaseTestOrgItem extends BaseTestItem {
}
