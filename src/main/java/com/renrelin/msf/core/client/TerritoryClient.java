/*
 * Declares a Feign client for territories on the core service. It finds a single territory by
 * short name, by name or by id, and fetches many at once as a map from an id set. It also lists
 * territories a page at a time with optional filters, and fetches every territory in one call.
 */
package com.renrelin.msf.core.client;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The /api/territory prefix is put before each mapping, so getTerritory("t1") requests GET
 * /api/territory/t1.
 */
@FeignClient(contextId = "TerritoryClient", value = "${feign.core:renrelin-msf-core}", path = "/api/territory")
public interface TerritoryClient {

	/**
	 * 根据地域简称获取地域信息
	 * @param shortName
	 * @return
	 */
	@RequestMapping(value = "/getByShortName", method = RequestMethod.GET)
	public ApiResponseResult<Territory> getByShortName(@RequestParam("shortName") String shortName);

	/**
	 * 根据地域名称获取地域信息
	 * @param name
	 * @return
	 */
	@RequestMapping(value = "/getByName", method = RequestMethod.GET)
	public ApiResponseResult<Territory> getByName(@RequestParam("name") String name);

	/**
	 * 根据地域ID获取地域基本信息
	 * @param id
	 * @return
	 */
	@GetMapping("/{id}")
	public ApiResponseResult<TerritoryAddVo> getTerritory(@PathVariable("id") String id);

	/**
	 * The id set is sent as a JSON array in the body. The reply maps string keys to Territory
	 * objects, so several territories can be resolved in one round trip instead of one call per
	 * id.
	 */
	@PostMapping("/getVoMapByIdSet")
	public ApiResponseResult<Map<String,Territory>> getVoMapByIdSet(@RequestBody Set<String> territoryIdSet);

	/**
	 * Filters travel as query parameters while paging travels in the body. Every one of the four
	 * arguments is declared optional, so callers may pass null for any filter or for the page
	 * model.
	 */
	@RequestMapping(value = "/list", method = RequestMethod.POST)
	public ApiResponseResult<PageDataModel<TerritoryListVo>> listTerritories(@RequestParam(value = "parent", required = false) String parent, @RequestParam(value = "code", required = false) String code, @RequestParam(value = "name", required = false) String name, @RequestBody(required = false) PageModel pageNo);

	/**
	 * Takes no arguments and returns the whole territory list without paging, even though it is
	 * mapped to POST.
	 */
	@RequestMapping(value = "/getAll", method = RequestMethod.POST)
	public ApiResponseResult<List<Territory>> getAll();
}
