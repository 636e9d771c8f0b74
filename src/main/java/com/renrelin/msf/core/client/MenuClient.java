/*
 * Fetches menu data from the core service: menu codes, resource and type trees as ZtreeNode lists,
 * config strings by flag, and menu items by id. It also posts a DTO to the endpoint that
 * initialises the login user's menu cache.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.core.dto.InitLoginUserMenuCacheDto;
import com.renrelin.msf.core.model.menu.MenuItem;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "MenuClient", value = "${feign.core:renrelin-msf-core}", path = "/api/menu")
public interface MenuClient extends BaseClient<MenuItem> {
    @GetMapping("/getCodes")
    public ApiResponseResult<Map<String, Long>> getMenuCodes();

    @GetMapping("/tree")
    public ApiResponseResult<List<ZtreeNode>> getResourceTree();

    @GetMapping("/getConfigs")
    public ApiResponseResult<List<String>> getConfigList(@RequestParam("flag") String flag);

    /**
     * type is optional and is dropped from the query when null.
     */
    @GetMapping("/type/tree")
    public ApiResponseResult<List<ZtreeNode>> getTypeTree(@RequestParam(required = false, value = "type") String type);

    /**
     * The ids go as a JSON array in the POST body rather than in the query, so the length of the
     * list does not affect the URL.
     */
    @PostMapping("/findByIds")
    ApiResponseResult<List<MenuItem>> findByIds(@RequestBody List<Long> ids);

    @PostMapping("/initLoginUserMenuCache")
    ApiResponseResult<Boolean> initLoginUserMenuCache(@RequestBody InitLoginUserMenuCacheDto dto);
}
