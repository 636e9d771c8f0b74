/*
 * Builds the parameter objects used to start a process instance and to complete, finish or roll
 * back a task, each from a form entity. Every builder serializes the entity to JSON with one
 * shared ObjectMapper and stores the text under the variable "varEntity", so the parameters carry
 * a snapshot of the form as it was when built. A serialization failure reaches the caller as
 * JsonProcessingException, before any parameter is returned. Only the start parameter also records
 * the entity's class name and a business key.
 */
package com.renrelin.msf.workflow.util;

import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.util.LongUtils;
import com.renrelin.msf.workflow.param.ProcessInstanceStartParam;
import com.renrelin.msf.workflow.param.TaskCompleteParam;
import com.renrelin.msf.workflow.param.TaskFinParam;
import com.renrelin.msf.workflow.param.TaskRollbackToParam;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 流程工具类
 */
public class WorkflowUtils {

    // JSON序列化工具
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * Private, so the class is used only through its static methods.
     */
    private WorkflowUtils() {
    }

    /**
     * 初始化流程实例启动参数
     * @param formEntity    表单实体
     * @param businessNo    业务编号
     * @return ProcessInstanceStartParam
     * @throws JsonProcessingException ex
     */
    public static ProcessInstanceStartParam initProcessInstanceStartParam(EntityImpl<?> formEntity, String businessNo) throws JsonProcessingException {
        ProcessInstanceStartParam processInstanceStartParam = new ProcessInstanceStartParam();
        // Long IDs are converted with LongUtils.longToString and any other ID type with toString;
        // a null ID fails the instanceof test, reaches toString and throws NullPointerException.
        processInstanceStartParam.setBusinessKey(formEntity.getId() instanceof Long
                ? LongUtils.longToString((Long) formEntity.getId()) : formEntity.getId().toString());
        processInstanceStartParam.setBusinessNo(businessNo);
        // 构建Variables
        Map<String, Object> variables = new HashMap<>(16);
        variables.put("varEntity", OBJECT_MAPPER.writeValueAsString(formEntity));
        // getClass returns the runtime class, so a subclass instance records the subclass name,
        // not EntityImpl.
        variables.put("varEntityType", formEntity.getClass().getName());
        processInstanceStartParam.setVariables(variables);
        return processInstanceStartParam;
    }

    public static TaskCompleteParam initTaskCompleteParam(EntityImpl<?> formEntity, String remark,String lastModified,String createdDate, String receiveFormTimeOut, String voteFormTimeOut) throws JsonProcessingException {
        // Derives the businessId from the entity ID by the same Long-or-toString rule as the start
        // parameter's business key, then delegates to the full overload.
        return initTaskCompleteParam(formEntity,remark,lastModified,formEntity.getId() instanceof Long
                ? LongUtils.longToString((Long) formEntity.getId()) : formEntity.getId().toString(), createdDate, receiveFormTimeOut, voteFormTimeOut);
    }

    /**
     * Apart from the serialized entity, every argument is copied onto the parameter unchanged,
     * including the date and timeout strings, which are not parsed here.
     */
    public static TaskCompleteParam initTaskCompleteParam(EntityImpl<?> formEntity, String remark,String lastModified,String businessId,String createdDate, String receiveFormTimeOut, String voteFormTimeOut) throws JsonProcessingException {
        TaskCompleteParam taskCompleteParam = new TaskCompleteParam();
        Map<String, Object> variables = new HashMap<>(16);
        variables.put("varEntity", OBJECT_MAPPER.writeValueAsString(formEntity));
        taskCompleteParam.setVariables(variables);
        taskCompleteParam.setRemark(remark);
        taskCompleteParam.setBusinessId(businessId);
        taskCompleteParam.setLastModified(lastModified);
        taskCompleteParam.setCreatedDate(createdDate);
        taskCompleteParam.setReceiveFormTimeOut(receiveFormTimeOut);
        taskCompleteParam.setVoteFormTimeOut(voteFormTimeOut);
        return taskCompleteParam;
    }

    public static TaskFinParam initTaskFinParam(EntityImpl<?> formEntity, String remark) throws JsonProcessingException {
        TaskFinParam taskFinParam = new TaskFinParam();
        Map<String, Object> variables = new HashMap<>(16);
        variables.put("varEntity", OBJECT_MAPPER.writeValueAsString(formEntity));
        taskFinParam.setVariables(variables);
        taskFinParam.setRemark(remark);
        return taskFinParam;
    }

    /**
     * Takes the same steps as initTaskFinParam and adds the target node key; the variables and
     * remark setters come to TaskRollbackToParam through TaskFinParam.
     */
    public static TaskRollbackToParam initTaskRollbackToParam(String targetNodeKey, EntityImpl<?> formEntity, String remark) throws JsonProcessingException {
        TaskRollbackToParam taskRollbackToParam = new TaskRollbackToParam();
        Map<String, Object> variables = new HashMap<>(16);
        variables.put("varEntity", OBJECT_MAPPER.writeValueAsString(formEntity));
        taskRollbackToParam.setVariables(variables);
        taskRollbackToParam.setRemark(remark);
        taskRollbackToParam.setTargetNodeKey(targetNodeKey);
        return taskRollbackToParam;
    }

}
