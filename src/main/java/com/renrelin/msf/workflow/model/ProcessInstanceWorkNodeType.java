/*
 * Holds the int codes for the work log's nodeType; only user task, 0.
 */
package com.renrelin.msf.workflow.model;

/**
 * 流程实例办理节点的类型
 *
 */
public class ProcessInstanceWorkNodeType {
    public final static int USER_TASK = 0; //用户任务
}
