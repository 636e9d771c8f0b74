/*
 * Declares the Feign client for territory (administrative region) data in the org service. A
 * single territory can be fetched by short name, by name within a tenant, or by id. Bulk reads
 * return all territories, a map keyed by id for a given set of ids, or one page of a filtered
 * list. Every reply is wrapped in ApiResponseResult.
 */
package com.renrelin.msf.org.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.core.model.territory.Territory;
import com.renrelin.msf.core.model.territory.vo.TerritoryAddVo;
import com.renrelin.msf.core.model.territory.vo.TerritoryListVo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Mappings are relative to /api/territory, and contextId keeps this bean apart from other clients
 * of the same service. In listTerritories each filter and the PageModel body is marked optional,
 * so any of them may be passed as null. getVoMapByIdSet sends its id set as the request body, and
 * getTerritory returns TerritoryAddVo rather than Territory.
 */
@FeignClient(contextId = "OrgTerritoryClient", value = "${feign.org:renrelin-msf-org}", path = "/api/territory")
public interface TerritoryClient {

    /**
     * 根据地区名称获取
     * @param shortName
     * @return
     */
    @GetMapping("/getByShortName")
    ApiResponseResult<Territory> getByShortName(@RequestParam("shortName") String shortName);

    /**
     * 根据名称和租户获取
     * @param name
     * @param tenantId
     * @return
     */
    @GetMapping("/getByName")
    ApiResponseResult<Territory> getByName(@RequestParam("name") String name, @RequestParam("tenantId") Long tenantId);

    /**
     * 根据行政区ID获取
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    ApiResponseResult<TerritoryAddVo> getTerritory(@PathVariable("id") Long id);

    /**
     * 获取
     * @param idSet
     * @return
     */
    @PostMapping("/getVoMapByIdSet")
    ApiResponseResult<Map<Long, Territory>> getVoMapByIdSet(@RequestBody Set<Long> idSet);

    /**
     * 分页查询
     * @param parent
     * @param code
     * @param name
     * @param pageModel
     * @return
     */
    @PostMapping("/list")
    ApiResponseResult<PageDataModel<TerritoryListVo>> listTerritories(@RequestParam(name = "parent",required = false) Long parent,
                                                                     @RequestParam(name = "code",required = false ) String code,
                                                                     @RequestParam(name = "name",required = false) String name,
                                                                     @RequestBody (required = false)PageModel pageModel);

    /**
     * 获取全部
     * @return
     */
    @PostMapping("/getAll")
    ApiResponseResult<List<Territory>> getAll();
}
