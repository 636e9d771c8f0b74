/*
 * Validates Phone strings against ValidationConstants.PATTERN_PHONE and lets null and empty values
 * through.
 */
package com.renrelin.msf.commons.model.valid;

import java.util.regex.Matcher;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;

public class PhoneValidator implements ConstraintValidator<Phone,String> {
    @Override
    public void initialize(Phone phone) {

    }

    @Override
    public boolean isValid(String phone, ConstraintValidatorContext constraintValidatorContext) {
        // Null or empty input skips the check and passes. Otherwise the whole string must match,
        // so "010-12345678" passes and "12345" fails.
        if(StringUtils.isNotEmpty(phone)) {
            Matcher matcher2 = ValidationConstants.PATTERN_PHONE.matcher(phone);
            if(!matcher2.matches()){
                return false;
            }
        }
        return true;
    }
}
