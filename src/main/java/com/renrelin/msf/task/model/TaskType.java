/*
 * Integer codes separating workflow approval tasks from ordinary to-do tasks.
 */
package com.renrelin.msf.task.model;

public class TaskType {
    /**工作流流程审批*/
    public static final Integer FLOW = 1;
    /**一般代办任务*/
    public static final Integer HAND = 2;
}
