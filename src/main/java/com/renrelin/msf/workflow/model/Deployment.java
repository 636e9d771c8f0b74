package com.renrelin.msf.workflow.model;

/**
 * 流程部署
 */
public class Deployment {
}
