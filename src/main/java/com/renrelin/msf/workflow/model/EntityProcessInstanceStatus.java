/*
 * Status strings for an entity's process instance: running, completed or aborted.
 */
package com.renrelin.msf.workflow.model;

public class EntityProcessInstanceStatus {
    public final static String RUNNING = "running";
    public final static String COMPLETED = "completed";
    public final static String ABORTED = "aborted";
}
