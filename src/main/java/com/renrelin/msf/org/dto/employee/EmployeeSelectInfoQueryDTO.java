/*
 * Query holding a type code and a list of ids read according to that type; Lombok generates its
 * accessors, equals and hashCode.
 */
package com.renrelin.msf.org.dto.employee;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 人员选择查询实体
 */
@ApiModel("人员选择查询实体")
@Data
public class EmployeeSelectInfoQueryDTO implements Serializable{

    private static final long serialVersionUID = 1L;


    @ApiModelProperty(value = "类型 1=部门 2=岗位 3=个人")
    private Integer type;

    /**
     * Each id names an entity of the kind chosen by type, so this list only has meaning together
     * with it.
     */
    @ApiModelProperty(value = "对应类型Id 集合")
    private List<Long> typeIdList;


}
