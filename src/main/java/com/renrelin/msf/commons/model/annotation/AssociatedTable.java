package com.renrelin.msf.commons.model.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注字段具有字典以外的其他关联表。<br>
 * 用法：在字段上标注此注解，配置"关联表的Class"、"关联表中需要返回的字段名"、"实体类和关联表的关
 * 联字段"
 * @Target : 表明该注解是用来标注字段的
 * @Retention： 表明该注解在程序运行期间被读取
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AssociatedTable {

    /**
     * 关联表对应的Class，以便从中查询关联字段
     */
    Class associatedClass();

    /**
     * 需要查询的字段名
     */
    String associatedField();

    /**
     * 实体中用于单个值关联查询的字段名
     */
    String mappingField();


}
