/*
 * Read-only MyBatis queries for resources: those held by a user id, those under a given resource
 * id, and the role ids tied to an entity by id and entity name.
 */
package com.renrelin.msf.starter.user.mapper.permission;

import com.renrelin.msf.commons.model.user.Resource;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Unlike the other mappers here it does not extend BaseMapper, so these three queries are all it
 * offers.
 */
public interface ResourceMapper {

    //根据用户id找到用户拥有的所有的权限
    List<Resource> getResourcesByUserId(@Param("userId") String userId);

    /**
     * 根据资源id获取对应的所有的资源，如module需要获取下面的所有的entity和operation
     */
    List<Resource> getResourcesBySourceId(@Param("sourceId") String sourceId);


    /**
     * 根据实体类型和id查询所有的所有的角色id
     *
     * @param entityId
     * @param entityName
     * @return 返回角色的id列表
     */
    List<String> getRoleIdsByEntityId(@Param("entityId") String entityId, @Param("entityName") String entityName);

}
