/*
 * Property values of a delegation configuration: who delegates to whom, the period in which it
 * applies, whether it is enabled, and which process forms it covers. Unlike the list params it
 * does not extend PageModel, so it has no paging fields.
 */
package com.renrelin.msf.workflow.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

public class DelegateConfigPropertyParam {

    @ApiModelProperty("委托人ID")
    private Long ownerUserId;

    @ApiModelProperty("代理人ID")
    private Long delegateUserId;

    /**
     * Same pattern as in DelegateConfigListParam, with milliseconds and a zone offset such as
     * +08:00 or Z; endTime below uses it too.
     */
    @ApiModelProperty("开始生效时间")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date startTime;

    @ApiModelProperty("结束生效时间")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date endTime;

    /**
     * A Boolean rather than a boolean, so it can be left null, which is distinct from false.
     */
    @ApiModelProperty("是否启用")
    private Boolean enabled;

    /**
     * IDs of the process forms the configuration applies to. The setter stores the list reference
     * it is given, so later changes by the caller show through the getter.
     */
    @ApiModelProperty("流程表单ID列表")
    private List<Long> processFormIdList;

    public Long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(Long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public Long getDelegateUserId() {
        return delegateUserId;
    }

    public void setDelegateUserId(Long delegateUserId) {
        this.delegateUserId = delegateUserId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public List<Long> getProcessFormIdList() {
        return processFormIdList;
    }

    public void setProcessFormIdList(List<Long> processFormIdList) {
        this.processFormIdList = processFormIdList;
    }
}
