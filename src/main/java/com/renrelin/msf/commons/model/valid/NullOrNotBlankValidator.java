/*
 * Checks NullOrNotBlank strings: a null value passes, and any other value must contain at least
 * one non-whitespace character.
 */
package com.renrelin.msf.commons.model.valid;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;

public class NullOrNotBlankValidator implements ConstraintValidator<NullOrNotBlank,String> {
    @Override
    public void initialize(NullOrNotBlank notNullOrNotBlank) {

    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // For example, null and "a" pass, while "" and "  " fail.
        return value == null || StringUtils.isNotBlank(value);
    }
}
