/*
 * Helpers that check whether a query parameter mentions a given field, and that rename fields in
 * place inside a filter model.
 */
package com.renrelin.msf.commons.base.support.provider;

import com.renrelin.msf.commons.model.filter.Filter;
import com.renrelin.msf.commons.model.filter.FilterModel;

import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import tk.mybatis.mapper.entity.Example;

public class ExampleUtils {
    /**
     * An Example matches when any criterion that carries a value names the field in its condition
     * text; a Map matches when it has the field as a key. Null and other types give false.
     */
    public static boolean hasFiled(Object parameter, String field) {
        if (parameter != null && parameter instanceof Example) {
            Example example = (Example) parameter;
            for (Example.Criteria criteria : example.getOredCriteria()) {
                for (Example.Criterion criterion : criteria.getCriteria()) {
                    if (!criterion.isNoValue() && conditionHasField(criterion.getCondition(), field)) {
                        return true;
                    }
                }
            }
        }
        if (parameter != null && parameter instanceof Map) {
            return ((Map) parameter).containsKey(field);
        }
        return false;
    }

    public static boolean hasFiledAny(Object parameter, String fields) {
        // Fields are split on commas without trimming, so "id,name" checks id and name, while a
        // space after a comma becomes part of the next field.
        String[] fieldSplit = fields.split(",");
        for (String field : fieldSplit) {
            if (hasFiled(parameter, field)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each filter whose field is a key of the map is renamed to that key's value; an empty or null
     * filter list changes nothing.
     */
    public static void alterFilterModel(FilterModel filterModel, Map<String, String> replaceFields) {
        if (CollectionUtils.isNotEmpty(filterModel.getFilters())) {
            for (Filter filter : filterModel.getFilters()) {
                if (replaceFields.containsKey(filter.getField())) {
                    filter.setField(replaceFields.get(filter.getField()));
                }
            }
        }
    }

    public static void alterFilterModel(FilterModel filterModel, String field, String replaceField) {
        if (CollectionUtils.isNotEmpty(filterModel.getFilters())) {
            for (Filter filter : filterModel.getFilters()) {
                if (StringUtils.equals(filter.getField(), field)) {
                    filter.setField(replaceField);
                }
            }
        }
    }

    private static boolean conditionHasField(String condition, String field) {
        if (condition == null || field == null) {
            return false;
        }
        // The field must not follow a letter, digit or underscore, and must be followed by a
        // space. The field name matches "t.name =" but not "user_name =".
        return Pattern.compile("(?<![\\w])" + Pattern.quote(field) + " ").matcher(condition).find();
    }

    private ExampleUtils() {
    }
}
