/*
 * MyBatis mapper for entity-resource link rows; on top of the BaseMapper operations it adds a
 * batch insert that sees its list as entityResources and returns the inserted count.
 */
package com.renrelin.msf.starter.user.mapper.permission;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.starter.user.model.permission.EntityResource;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EntityResourceMapper extends BaseMapper<EntityResource> {

    /**
     * 批量新增entity与资源关系(mybatis langurage)
     *
     * @param entityResources
     * @return 新增个数
     */
    int batchInsert(@Param("entityResources") List<EntityResource> entityResources);
}
