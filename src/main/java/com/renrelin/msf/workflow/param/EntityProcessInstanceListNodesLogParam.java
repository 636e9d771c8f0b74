/*
 * Parameters for listing the node log of one business process instance, with fields for the
 * business key, the engine process instance ID and the business instance ID, plus a mode for
 * candidate-user lookup. It has no paging fields.
 */
package com.renrelin.msf.workflow.param;

import io.swagger.annotations.ApiModelProperty;

public class EntityProcessInstanceListNodesLogParam {
    /**
     * Allowed values of candidateUserQueryMode: 0 skips candidate lookup, 1 looks candidates up
     * while ignoring delegation settings, and 2 applies them. Per the API text, only unfinished
     * tasks have candidate information.
     */
    public static final int CANDIDATE_NO_QUERY = 0;
    public static final int CANDIDATE_QUERY_NO_DELEGATE = 1;
    public static final int CANDIDATE_QUERY_WITH_DELEGATE = 2;

    @ApiModelProperty(value = "关联业务表单主键")
    private String businessKey;
    @ApiModelProperty(value = "流程实例ID")
    private String processInstanceId;
    @ApiModelProperty(value = "业务流程实例ID")
    private Long entityProcessInstanceId;
    /**
     * An Integer, so it may be null; compare it against the constants above rather than against
     * bare literals.
     */
    @ApiModelProperty(value = "是否查询候选人信息, 仅未办结任务可查询该信息. 0:不查询, 1:查询但忽略代理配置, 2:查询并应用代理配置")
    private Integer candidateUserQueryMode;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public Long getEntityProcessInstanceId() {
        return entityProcessInstanceId;
    }

    public void setEntityProcessInstanceId(Long entityProcessInstanceId) {
        this.entityProcessInstanceId = entityProcessInstanceId;
    }

    public Integer getCandidateUserQueryMode() {
        return candidateUserQueryMode;
    }

    public void setCandidateUserQueryMode(Integer candidateUserQueryMode) {
        this.candidateUserQueryMode = candidateUserQueryMode;
    }
}
