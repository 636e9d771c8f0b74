/*
 * Bean Validation constraint for phone numbers whose check is done by PhoneValidator, usable on
 * fields, methods and parameters and kept at runtime.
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
 * [描述]: 电话号码校验; null and "" pass.
 * @see PhoneValidator
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = PhoneValidator.class)
public @interface Phone {

    // Used when a constraint is declared without its own message.
    String message() default "电话号码格式不正确";

    // groups and payload are members every Bean Validation constraint annotation must declare;
    // both default to empty.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
