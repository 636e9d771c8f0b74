package com.renrelin.msf.workflow.model;

/**
 * 流程模型
 */
public class Model {
}
