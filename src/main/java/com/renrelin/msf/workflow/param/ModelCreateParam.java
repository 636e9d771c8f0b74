package com.renrelin.msf.workflow.param;

/**
 * 创建流程模型参数
 */
public class ModelCreateParam {
}
