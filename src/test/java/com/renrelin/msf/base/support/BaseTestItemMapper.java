/*
 * BaseMapper over BaseTestItem with no org filter, giving the tests direct inserts and reads.
 */
package com.renrelin.msf.base.support;

import com.renrelin.msf.commons.base.mapper.BaseMapper;

public interface BaseTestItemMapper extends BaseMapper<BaseTestItem> {
}
