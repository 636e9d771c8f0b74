/*
 * Bean Validation constraint whose check is done by NullOrNotBlankValidator, allowed on fields,
 * methods and parameters and kept at runtime so a validator can find it.
 */
package com.renrelin.msf.commons.model.valid;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * [描述]: 为null或非空白; "" and whitespace-only strings fail.
 * @see NullOrNotBlankValidator
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = NullOrNotBlankValidator.class)
public @interface NullOrNotBlank {

    // Used when a constraint is declared without its own message.
    String message() default "不能为空白";

    // groups and payload are members every Bean Validation constraint annotation must declare;
    // both default to empty.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
