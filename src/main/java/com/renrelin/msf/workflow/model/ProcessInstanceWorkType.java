/*
 * Lists the int codes stored in the work log's workType field. Codes in the tens are process
 * events, twenty is an activity start, and thirty upward are task events.
 */
package com.renrelin.msf.workflow.model;

/**
 * 流程实例办理的工作类型
 *
 */
public class ProcessInstanceWorkType {
    public final static int PROC_START = 10;
    public final static int PROC_COMPLETE = 11;
    public final static int PROC_CANCEL = 12;
    public final static int PROC_SUSPEND = 13;
    public final static int PROC_ACTIVE = 14;
    public final static int ACT_START = 20;
    public final static int TASK_START = 30;
    public final static int TASK_CLAIM = 31;
    public final static int TASK_COMPLETE = 32;
    public final static int TASK_REJECT = 33;
    public final static int TASK_ROLLBACK = 34;
    public final static int TASK_ROLLBACK_TO = 35;
    public final static int TASK_CHANGE_ASSIGNEE = 36;
    public final static int TASK_DELEGATE = 37;
    public final static int TASK_CANCEL_DELEGATE = 38;
    public final static int TASK_ENGINE_DELEGATE = 39;
    /**
     * Task codes run past 39 into the forties, so a range test for task events must include 40 and
     * 41.
     */
    public final static int TASK_RESOLVE = 40;
    public final static int TASK_JUMP = 41;
}
