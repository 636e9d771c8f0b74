/*
 * Base service for BaseTestItem. Its rename returns the argument unchanged, so the log content,
 * "renamed " plus the return value, is known in advance.
 */
package com.renrelin.msf.base.support;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.base.support.annotation.log.LogModule;
import com.renrelin.msf.commons.base.support.annotation.log.LogRequired;

import org.springframework.stereotype.Service;

@Service
public class BaseTestItemService extends BaseServiceImpl<BaseTestItem> {

    @LogRequired(content = "'renamed ' + #ret", module = LogModule.LOGIN, tag = "base-test")
    public String rename(String name) {
        return name;
    }
}
