package com.renrelin.msf.workflow.param;

/**
 * 批量删除参数
 */
public class BatchDeleteParam {
}
