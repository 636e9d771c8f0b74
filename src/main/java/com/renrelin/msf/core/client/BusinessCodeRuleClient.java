package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.core.model.coderule.BusinessCodeRule;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign proxy for the code-rule endpoints of the core service. The service name comes from the
 * feign.core property and falls back to renrelin-msf-core when that property is unset. Every
 * client in this package shares that name, so the distinct contextId is what keeps their Spring
 * bean definitions apart. Every call returns an ApiResponseResult wrapper, which callers must
 * unwrap and check before using the generated string. Optional parameters passed as null are
 * dropped from the query, so the server sees them as absent. This applies to sourceType, sourceId,
 * companyId, timeFormat, numLength and currentNumRange. generateCodeRange and
 * listBusinessCodeRules are POST calls. The range call sends only query parameters. The list call
 * sends code and name as query parameters and the page in the body, which may be null.
 */
@FeignClient(contextId = "BusinessCodeRuleClient", value = "${feign.core:renrelin-msf-core}", path = "/api/coderule")
public interface BusinessCodeRuleClient extends BaseClient<BusinessCodeRule> {
    /**
     * 根据传入的业务类型Id(businessCode)生成对应的业务流水(返回)
     * @param code
     * @return
     */
    @RequestMapping(value = "/generateCode", method = RequestMethod.GET)
    public ApiResponseResult<String> generateCode(@RequestParam("code") String code);

    /**
     * 通过传入的code和sourceType、sourceId来确定具体生生成流水的规则
     * @param code
     * @param sourceType
     * @param sourceId
     * @return
     */
    @RequestMapping(value = "/generateTypeCode", method = RequestMethod.GET)
    public ApiResponseResult<String> generateTypeCode(@RequestParam("code") String code, @RequestParam(value = "sourceType", required = false) String sourceType,
                                                @RequestParam(value = "sourceId", required = false) Long sourceId);

    /**
     * 根据传进来的code和companyId来生成流水
     * @param code
     * @param companyId
     * @return
     */
    @RequestMapping(value = "/generateCompanyCode", method = RequestMethod.GET)
    public ApiResponseResult<String> generateCompanyCode(@RequestParam("code") String code, @RequestParam(value = "companyId", required = false) Long companyId);

    /**
     * 生成流水号
     * @param code 规则code
     * @param prefix 自定义前缀字符串
     * @param timeFormat 时间格式化字符串
     * @param numLength 流水号中数字长度(包含数字)
     * @return 生成的流水号，数据为String
     */
    @RequestMapping(value = "/generateSerialNumber", method = RequestMethod.GET)
    public ApiResponseResult<String> generateSerialNumber(@RequestParam("code") String code,
                                                          @RequestParam("prefix") String prefix,
                                                          @RequestParam(required = false, value = "timeFormat") String timeFormat,
                                                          @RequestParam(required = false, value = "numLength") Integer numLength);

    /**
     * 初始化tenantId的业务编号
     * @param sourceTenantId
     * @param targetTenantId
     * @param orgId
     */
    @RequestMapping(value = "/initBusinessCodeRule", method = RequestMethod.GET)
    ApiResponseResult<Boolean> initBusinessCodeRule(@RequestParam("sourceTenantId") Long sourceTenantId, @RequestParam("targetTenantId") Long targetTenantId, @RequestParam("orgId") Long orgId);

    /**
     * 根据编码或名称查询编码规则列表
     * @param code
     * @param name
     * @param page
     * @return
     */
    @PostMapping("/list")
    ApiResponseResult<PageDataModel<BusinessCodeRule>> listBusinessCodeRules(@RequestParam(value = "code", required = false) String code,
                                                                             @RequestParam(value = "name", required = false) String name,
                                                                             @RequestBody(required = false) PageModel page);

    /**
     * 根据传入的业务类型Id(ruleCode)生成当前号码段
     * @param code ruleCode
     * @param sourceType sourceType
     * @param sourceId sourceId
     * @param currentNumRange 当前号码段
     * @return
     */
    @RequestMapping(value = "/generateCodeRange", method = RequestMethod.POST)
    ApiResponseResult<Map<String, String>> generateCodeRange(@RequestParam("code") String code,
                                                             @RequestParam(required = false, value = "sourceType") String sourceType,
                                                             @RequestParam(required = false, value = "sourceId") Long sourceId,
                                                             @RequestParam(required = false, value = "currentNumRange") Long currentNumRange);
}
