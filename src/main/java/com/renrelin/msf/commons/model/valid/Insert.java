package com.renrelin.msf.commons.model.valid;

/**
 * [描述]: 新增的分组<br>
 * 需要对更新与新增的字段进行校验的情况时使用的分组，不需要则不用. <br>
 */
public interface Insert extends AllFieldSaveOrUpdate {

}
