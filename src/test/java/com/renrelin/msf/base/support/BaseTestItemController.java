/*
 * Offers the BaseController CRUD endpoints for BaseTestItem under /api/baseTest/items, plus probes
 * for the tests. The overridden method takes GET /{id} and is marked ApiOverride; the tests expect
 * it to answer there. echo joins the text and the Authorization header with "|", so callers see
 * both the filtered parameter and any forwarded token.
 */
package com.renrelin.msf.base.support;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.base.controller.BaseController;
import com.renrelin.msf.commons.base.support.annotation.api.ApiOverride;
import com.renrelin.msf.commons.core.exception.BaseException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The base CRUD endpoints for the tests' entity, one of them overridden, and a few probes.
 */
@RestController
@RequestMapping("/api/baseTest/items")
public class BaseTestItemController extends BaseController<BaseTestItem> {

    @GetMapping("/{id}")
    @ApiOverride
    public ApiResponseResult<String> overridden(@PathVariable String id) {
        return new ApiResponseResult<>("overridden " + id);
    }

    @GetMapping("/probe/echo")
    public String echo(@RequestParam String text, HttpServletRequest request) {
        return text + "|" + request.getHeader("Authorization");
    }

    @GetMapping("/probe/fail")
    public String fail() {
        // Code 00011, message key missing and argument x1, which the error handling turns into a
        // failed result.
        throw new BaseException("00011", "missing", new Object[]{"x1"}, null);
    }
}
