/*
 * Reads configuration entries from the core service over Feign, with one endpoint for each result
 * type. The plain getters send only the key. The ByType getters add sourceType and sourceId, which
 * are optional and left out of the query when null, so a call with both null sends just the key.
 * The generic type on ApiResponseResult is what the decoder builds from the response data, so the
 * getter a caller picks must match the kind of value stored under the key. listConfigurations is
 * the only POST and the only method with a request body, and the shared operations come from
 * BaseClient typed to Configuration.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.core.model.configuration.Configuration;

import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Binds to the service named by the feign.core property, falling back to renrelin-msf-core, and
 * prefixes every mapping with /api/configuration. The contextId gives this proxy its own bean
 * definitions even though the other clients in the package use the same service name. The mapping
 * path, not the method name, fixes the endpoint: getConfigurationByKey("k") becomes a GET to
 * /api/configuration/getConfiguration with key=k. getStringByType("k", null, 5L) becomes a GET to
 * /api/configuration/getStringByType with key=k and sourceId=5 in the query and no sourceType at
 * all.
 */
@FeignClient(contextId = "ConfigurationClient", value = "${feign.core:renrelin-msf-core}", path = "/api/configuration")
public interface ConfigurationClient extends BaseClient<Configuration> {
    /**
     * 根据编号查询业务参数
     * @param key
     * @return
     */
    @GetMapping("/getConfiguration")
    ApiResponseResult<Configuration> getConfigurationByKey(@RequestParam("key") String key);

    /**
     * 根据编号查询业务参数，返回String值
     * @param key
     * @return
     */
    @GetMapping("/getString")
    ApiResponseResult<String> getStringByKey(@RequestParam("key") String key);

    /**
     * 根据编号查询业务参数，返回Boolean值
     * @param key
     * @return
     */
    @GetMapping("/getBoolean")
    ApiResponseResult<Boolean> getBooleanByKey(@RequestParam("key") String key);

    /**
     * 根据编号查询业务参数，返回Integer值
     * @param key
     * @return
     */
    @GetMapping("/getInt")
    ApiResponseResult<Integer> getIntByKey(@RequestParam("key") String key);

    /**
     * 根据编号查询业务参数，返回Long值
     * @param key
     * @return
     */
    @GetMapping("/getLong")
    ApiResponseResult<Long> getLongByKey(@RequestParam("key") String key);

    /**
     * 根据编号查询业务参数，返回Double值
     * @param key
     * @return
     */
    @GetMapping("/getDouble")
    ApiResponseResult<Double> getDoubleByKey(@RequestParam("key") String key);

    /**
     * 根据编号查询业务参数，返回BigDecimal值
     * @param key
     * @return
     */
    @GetMapping("/getBigDecimal")
    ApiResponseResult<BigDecimal> getBigDecimalByKey(@RequestParam("key") String key);

    /**
     * 根据编号查询业务参数，返回Date值
     * @param key
     * @return
     */
    @GetMapping("/getDate")
    ApiResponseResult<Date> getDateByKey(@RequestParam("key") String key);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getConfigurationByType")
    ApiResponseResult<Configuration> getConfigurationByType(@RequestParam("key") String key,
                                                            @RequestParam(required = false, value = "sourceType") String sourceType,
                                                            @RequestParam(required = false, value = "sourceId") Long sourceId);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数,返回值String
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getStringByType")
    ApiResponseResult<String> getStringByType(@RequestParam("key") String key,
                                              @RequestParam(required = false, value = "sourceType") String sourceType,
                                              @RequestParam(required = false, value = "sourceId") Long sourceId);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数,返回值Boolean
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getBooleanByType")
    ApiResponseResult<Boolean> getBooleanByType(@RequestParam("key") String key,
                                                @RequestParam(required = false, value = "sourceType") String sourceType,
                                                @RequestParam(required = false, value = "sourceId") Long sourceId);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数,返回值Integer
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getIntByType")
    ApiResponseResult<Integer> getIntByType(@RequestParam("key") String key,
                                            @RequestParam(required = false, value = "sourceType") String sourceType,
                                            @RequestParam(required = false, value = "sourceId") Long sourceId);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数,返回值Long
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getLongByType")
    ApiResponseResult<Long> getLongByType(@RequestParam("key") String key,
                                          @RequestParam(required = false, value = "sourceType") String sourceType,
                                          @RequestParam(required = false, value = "sourceId") Long sourceId);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数,返回值Double
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getDoubleByType")
    ApiResponseResult<Double> getDoubleByType(@RequestParam("key") String key,
                                              @RequestParam(required = false, value = "sourceType") String sourceType,
                                              @RequestParam(required = false, value = "sourceId") Long sourceId);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数,返回值BigDecimal
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getBigDecimalByType")
    ApiResponseResult<BigDecimal> getBigDecimalByType(@RequestParam("key") String key,
                                                      @RequestParam(required = false, value = "sourceType") String sourceType,
                                                      @RequestParam(required = false, value = "sourceId") Long sourceId);

    /**
     * 根据编号和机构或供应商信息查询业务参数,使用指定的机构或供应商信息的业务参数,返回值Date
     * @param key
     * @param sourceType
     * @param sourceId
     * @return
     */
    @GetMapping("/getDateByType")
    ApiResponseResult<Date> getDateByType(@RequestParam("key") String key,
                                          @RequestParam(required = false, value = "sourceType") String sourceType,
                                          @RequestParam(required = false, value = "sourceId") Long sourceId);


    @ApiOperation("根据查询条件查询业务参数")
    @PostMapping(value = "/list")
    public ApiResponseResult<PageDataModel<Configuration>> listConfigurations(
            @RequestParam(required = false, value = "configurationKey") String configurationKey,
            @RequestParam(required = false, value = "name") String name,
            @RequestParam(required = false, value = "subsystem") String subsystem,
            @RequestBody(required = false) PageModel page);
}
