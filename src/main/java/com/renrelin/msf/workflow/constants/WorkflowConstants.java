/*
 * String keys, variable names, message routing names and config codes shared by the workflow
 * module. The constants fall into groups: model attribute keys, process variable names, the helper
 * bean name, event exchange and topic names, timeout exchange and queue names, and the two
 * same-assignee config codes. Changing a value changes the name that readers and writers of that
 * key must agree on, including values already stored under the old name.
 */
package com.renrelin.msf.workflow.constants;

public class WorkflowConstants {
    /**
     * The private constructor stops instantiation, so the constants are reached only through the
     * class.
     */
    private WorkflowConstants() {}

    /**
     * Attribute keys for a model's id, name, revision and description; the name key is the bare
     * word "name", not a "model"-prefixed form.
     */
    public static final String MODEL_ID = "modelId";
    public static final String MODEL_NAME = "name";
    public static final String MODEL_REVISION = "revision";
    public static final String MODEL_DESCRIPTION = "description";

    /**
     * Process variable names. Most carry a "var" or "varEntity" prefix, but the MQ, abort, remark
     * and start-user names do not, so a lookup by prefix would not find them all.
     */
    public final static String FORM_ENTITY_VARIABLE_NAME = "varEntity";
    public final static String FORM_ENTITY_TYPE_VARIABLE_NAME = "varEntityType";
    public final static String COMPLETE_REASON_VARIABLE_NAME = "varCompleteReason";
    public final static String BUSINESS_NO_VARIABLE_NAME = "varEntityBusinessNo";
    public final static String BUSINESS_ID_VARIABLE_NAME = "varEntityBusinessId";
    public final static String CREATED_DATE_VARIABLE_NAME = "varEntityCreatedDate";
    public final static String LASTMODIFIED_VARIABLE_NAME = "varEntityLastModified";
    public final static String RECEIVEFORM_VARIABLE_NAME = "varEntityReceiveForm";
    public final static String VOTEFORM_VARIABLE_NAME = "varEntityVoteForm";
    public final static String TASK_MQ_VARS_VARIABLE_NAME = "taskMqVars";
    public final static String ABORT_REASON_VARIABLE_NAME = "abortReason";
    public final static String REMARK_VARIABLE_NAME = "workRemark";
    public final static String START_USER_ID_VARIABLE_NAME = "startUserId";
    public final static String START_USER_TENANT_ID_VARIABLE_NAME = "startUserTenantId";
    public final static String START_USER_ORG_ID_VARIABLE_NAME = "startUserOrgId";
    /**
     * The bean name "helper"; anything that looks the helper service up by this name breaks if the
     * string changes.
     */
    public final static String WORKFLOW_HELPER_SERVICE_BEAN_NAME = "helper";

    /**
     * Event exchange name; the topic names below all share the "topic.workflow.event." prefix,
     * followed by the process, task, activity or maintain group.
     */
    public final static String MQ_EXCHANGE_EVENT = "exchange.workflow.event";
    public final static String MQ_TOPIC_EVENT_PROCESS_STARTED = "topic.workflow.event.process.started";
    public final static String MQ_TOPIC_EVENT_PROCESS_COMPLETED = "topic.workflow.event.process.completed";
    public final static String MQ_TOPIC_EVENT_PROCESS_CANCELLED = "topic.workflow.event.process.cancelled";
    public final static String MQ_TOPIC_EVENT_TASK_CREATED = "topic.workflow.event.task.created";
    public final static String MQ_TOPIC_EVENT_TASK_ASSIGNED = "topic.workflow.event.task.assigned";
    public final static String MQ_TOPIC_EVENT_TASK_COMPLETED = "topic.workflow.event.task.completed";
    public final static String MQ_TOPIC_EVENT_TASK_REJECTED = "topic.workflow.event.task.rejected";
    public final static String MQ_TOPIC_EVENT_TASK_JUMP = "topic.workflow.event.task.jump";
    public final static String MQ_TOPIC_EVENT_TASK_ROLLBACK = "topic.workflow.event.task.rollback";
    public final static String MQ_TOPIC_EVENT_TASK_ROLLBACK_TO = "topic.workflow.event.task.rollbackto";
    public final static String MQ_TOPIC_EVENT_TASK_DELETED = "topic.workflow.event.task.deleted";
    public final static String MQ_TOPIC_EVENT_ACTIVITY_STARTED = "topic.workflow.event.activity.started";
    public final static String MQ_TOPIC_EVENT_ACTIVITY_COMPLETED = "topic.workflow.event.activity.completed";
    public final static String MQ_TOPIC_EVENT_ACTIVITY_CANCELLED = "topic.workflow.event.activity.cancelled";
    public final static String MQ_TOPIC_EVENT_ACTIVITY_SIGNALED = "topic.workflow.event.activity.signaled";
    public final static String MQ_TOPIC_EVENT_ACTIVITY_MESSAGE_WAITING = "topic.workflow.event.activity.message.waiting";
    public final static String MQ_TOPIC_EVENT_ACTIVITY_MESSAGE_RECEIVED = "topic.workflow.event.activity.message.received";
    public final static String MQ_TOPIC_EVENT_MAINTAIN_VOTETIMEOUT = "topic.workflow.event.maintain.votetimeout";

    /**
     * A separate exchange and queue pair for timeout events, apart from the main event exchange.
     */
    public final static String MQ_EXCHANGE_TIMEOUT_EVENT = "exchange.workflow.timeout.event";
    public final static String MQ_QUEUE_TIMEOUT_EVENT = "queue.workflow.timeout.event";

    /**
     * Codes for ModelConfig.autoCompleteSameAssignee: 1 auto-completes every node with the same
     * assignee, 2 only consecutive ones. The disabled value 0 has no constant here.
     */
    public final static Integer MODEL_CONFIG_SAME_ASSIGNEE_ALL_NODE = 1;
    public final static Integer MODEL_CONFIG_SAME_ASSIGNEE_CONTINUOUS_NODE = 2;
}
