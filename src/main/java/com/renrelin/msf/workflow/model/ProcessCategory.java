package com.renrelin.msf.workflow.model;

/**
 * 流程分类
 */
public class ProcessCategory {
}
