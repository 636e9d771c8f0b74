/*
 * Marked OrgFilter, so its reads of base_test_item leave out rows whose tenant differs from the
 * logged-in user's.
 */
package com.renrelin.msf.base.support;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.commons.base.support.interceptor.OrgFilter;

@OrgFilter
public interface BaseTestOrgItemMapper extends BaseMapper<BaseTestOrgItem> {
}
