package com.renrelin.msf.commons.base.support.validate.group;

/**
 * 类说明：接口校验分组，用于更新资源接口
 *
 */
public interface Update {
}
