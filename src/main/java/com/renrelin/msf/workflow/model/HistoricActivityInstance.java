package com.renrelin.msf.workflow.model;

/**
 * 历史节点实例
 */
public class HistoricActivityInstance {
}
