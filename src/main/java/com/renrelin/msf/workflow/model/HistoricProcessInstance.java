package com.renrelin.msf.workflow.model;

/**
 * 历史流程实例
 */
public class HistoricProcessInstance {
}
