/*
 * Checks the parameter objects that WorkflowUtils builds from one form entity whose id is a1b2.
 * The start parameter carries the entity as JSON text plus its class name among the variables. The
 * task parameters carry the id and the values passed in.
 */
package com.renrelin.msf.core;

import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.workflow.param.ProcessInstanceStartParam;
import com.renrelin.msf.workflow.param.TaskCompleteParam;
import com.renrelin.msf.workflow.param.TaskRollbackToParam;
import com.renrelin.msf.workflow.util.WorkflowUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The request bodies WorkflowUtils builds for an entity with a String id.
 */
class WorkflowUtilsTest {

    static class Form extends EntityImpl<String> {
        public String title = "报销";
    }

    private final Form form = new Form();

    WorkflowUtilsTest() {
        form.setId("a1b2");
    }

    @Test
    void startParamCarriesTheEntity() throws Exception {
        ProcessInstanceStartParam start = WorkflowUtils.initProcessInstanceStartParam(form, "NO-9");
        assertThat(start.getBusinessKey()).isEqualTo("a1b2");
        assertThat(start.getBusinessNo()).isEqualTo("NO-9");
        assertThat(start.getVariables()).containsEntry("varEntityType", Form.class.getName());
        // varEntity holds the entity as a JSON string, so reading it back with ObjectMapper
        // restores the id and the public title field.
        Form back = new ObjectMapper().readValue((String) start.getVariables().get("varEntity"), Form.class);
        assertThat(back.getId()).isEqualTo("a1b2");
        assertThat(back.title).isEqualTo("报销");
    }

    @Test
    void taskParamsTakeTheBusinessIdFromTheEntity() throws Exception {
        // The third and fourth arguments land in lastModified and createdDate. The remaining
        // arguments are not checked here.
        TaskCompleteParam complete = WorkflowUtils.initTaskCompleteParam(form, "ok", "t1", "t0", "5", "6");
        assertThat(complete.getBusinessId()).isEqualTo("a1b2");
        assertThat(complete.getLastModified()).isEqualTo("t1");
        assertThat(complete.getCreatedDate()).isEqualTo("t0");
        // Unlike the start parameter, only varEntity is set here, with no varEntityType.
        assertThat(complete.getVariables()).containsOnlyKeys("varEntity");

        TaskRollbackToParam rollbackTo = WorkflowUtils.initTaskRollbackToParam("node2", form, "back");
        assertThat(rollbackTo.getTargetNodeKey()).isEqualTo("node2");
        assertThat(rollbackTo.getRemark()).isEqualTo("back");
    }
}
