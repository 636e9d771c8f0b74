/*
 * Defines a runtime field annotation whose two int members give the values meaning protected and
 * not protected, defaulting to 1 and 0.
 */
package com.renrelin.msf.commons.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 说明：标注的字段将被认为是"是否受保护"字段，可以在必要时在查询时过滤它<br>
 * 使用：在实体类的字段上添加此注解即可
 *
 * @Target : 表明该注解是用来标注字段的
 * @Retention： 表明该注解在程序运行期间被读取
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Protected {
    int isProtectedValue() default 1;
    int notProtectedValue() default 0;
}
