/*
 * Carries task query criteria on top of those inherited from AbstractTaskInfoQueryParam, passing
 * its own type as that base class's generic argument. The flags use Boolean wrappers, so each can
 * be true, false or null, and null leaves the flag unset.
 */
package com.renrelin.msf.workflow.param;

public class TaskQueryParam extends AbstractTaskInfoQueryParam<TaskQueryParam> {

	private Boolean taskUnassigned;
	/**
	 * The delegation state and the candidate-or-assigned value are plain strings, and no allowed
	 * values are checked here.
	 */
	private String taskDelegationState;
	private String taskCandidateOrAssigned;
	private Boolean excludeSubtasks;
	private Boolean active;

	public Boolean getTaskUnassigned() {
		return taskUnassigned;
	}

	public void setTaskUnassigned(Boolean taskUnassigned) {
		this.taskUnassigned = taskUnassigned;
	}

	public String getTaskDelegationState() {
		return taskDelegationState;
	}

	public void setTaskDelegationState(String taskDelegationState) {
		this.taskDelegationState = taskDelegationState;
	}

	public String getTaskCandidateOrAssigned() {
		return taskCandidateOrAssigned;
	}

	public void setTaskCandidateOrAssigned(String taskCandidateOrAssigned) {
		this.taskCandidateOrAssigned = taskCandidateOrAssigned;
	}

	public Boolean getExcludeSubtasks() {
		return excludeSubtasks;
	}

	public void setExcludeSubtasks(Boolean excludeSubtasks) {
		this.excludeSubtasks = excludeSubtasks;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
}
