package com.renrelin.msf.commons.base.util.id;

/**
 * ID生成器
 */
public interface IdGenerator {

    /**
     * 生成ID
     *
     * @param entity 实体类或实体类Class
     * @return ID
     */
    Long generateId(Object entity);
}
