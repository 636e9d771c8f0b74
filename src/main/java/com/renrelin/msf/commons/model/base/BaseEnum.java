package com.renrelin.msf.commons.model.base;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 枚举类型继承接口，以便枚举类型与name、value之间的相互转换操作以及更多操作
 * 1.定义一个实现此接口的枚举：public enum SubjectType implements BaseEnum<Integer>
 * 2.使用{@link #byValue(Object, Class) #byValue}、等方法进行转换
 *
 * @param <T> value值的类型，如整型的话就填 Integer
 */
public interface BaseEnum<T> {

    /**
     *
     * @return 实现此接口的枚举返回的name
     */
    String getName();

    /**
     *
     * @return 实现此接口的枚举返回的value，值类型为T
     */
    T getValue();
    /**
     * 通过value值获取枚举实例，没找到则返回null。枚举必须实现{@link BaseEnum} 接口
     * @param value
     * @param clazz 枚举类型
     * @param <E> 枚举类型
     * @param <T> 表示BaseEnum保存的value值类型
     */
   static <E extends Enum<E> & BaseEnum<T>, T> E byValue(T value, Class<E> clazz) {

        // A null value returns null without scanning the constants.
        if(!Objects.isNull(value)) {
            EnumSet<E> all = EnumSet.allOf(clazz);
            // Compared with Objects.equals, so the argument must be the same boxed type as
            // getValue(); an Integer never matches a Long. If several constants share a value, the
            // first in declaration order wins.
            return all.stream().filter(e -> Objects.equals(e.getValue(), value)).findFirst().orElse(null);
        }
        return null;
    }


    /**
     * 通过枚举type 属性名获取枚举实例，没找到则返回null。枚举必须实现{@link BaseEnum} 接口
     * @param type
     * @param clazz 枚举类型
     * @param <E> 枚举类型
     */
    static <E extends Enum<E> & BaseEnum<T>, T> E byName(String type, Class<E> clazz) {
        if(!Objects.isNull(type)) {
            EnumSet<E> all = EnumSet.allOf(clazz);
            // Exact, case-sensitive match; a constant whose getName() returns null makes this
            // throw.
            return all.stream().filter(e -> e.getName().equals(type)).findFirst().orElse(null);
        }
        return null;
    }

    /**
     * 通过value值找到type并返回，如果没找到则返回null。枚举必须实现{@link BaseEnum}接口
     * @param value
     * @param clazz 枚举类型
     * @param <E> 枚举类型
     * @param <T> 表示BaseEnum保存的value值类型
     */
    static <E extends Enum<E> & BaseEnum<T>, T> String toName(T value, Class<E> clazz) {
        // Null when value is null or no constant matches.
        E e = byValue(value, clazz);
        if(!Objects.isNull(e)) {
            return e.getName();
        }
        return null;
    }

    /**
     * 通过type 属性名 确认value值，没找到则返回null。枚举必须实现{@link BaseEnum} 接口
     * @param type
     * @param clazz 枚举类型
     * @param <E> 枚举类型
     */
    static <E extends Enum<E> & BaseEnum<T>, T> T toValue(String type, Class<E> clazz) {
        // Null when type is null or no constant matches.
        E e = byName(type, clazz);
        if(!Objects.isNull(e)) {
            return e.getValue();
        }
        return null;
    }


    /**
     * 枚举值转为Map
     * name:名称
     * label:名称
     * value:值
     * @param clazz
     * @param excludes 不获取的枚举值，可变参数。如果此参数非空，则用于排除部分枚举值
     */
    static <E extends Enum<E> & BaseEnum<T>,T> List<Map<String, Object>> toList(Class<E> clazz, E... excludes) {
        EnumSet<E> all = EnumSet.allOf(clazz);
        // A null excludes array and an empty one both exclude nothing; calling with no varargs
        // passes an empty array.
        return all.stream().filter(v->excludes == null||!Arrays.asList(excludes).contains(v)).map(e -> {
            return toMap(e);
        }).collect(Collectors.toList());
    }

    /**
     * 枚举值转为list
     * @param enums
     * @param <E>
     * @param <T>
     */
    static <E extends Enum<E> & BaseEnum<T>,T> List<Map<String, Object>> toList(E... enums) {
        // Keeps argument order and any duplicates passed in.
        return Stream.of(enums).map(BaseEnum::toMap).collect(Collectors.toList());
    }

    static <E extends Enum<E> & BaseEnum<T>,T> Map<String, Object> toMap(E enumValue) {
        // Linked map keeps the key order name, label, value in the output.
        Map<String, Object> map = Maps.newLinkedHashMapWithExpectedSize(3);
        //枚举的name
        map.put("name", enumValue.getName());
        // label repeats the name so callers reading either key get the same text.
        map.put("label", enumValue.getName());
        //枚举的value
        map.put("value", enumValue.getValue());
        return map;
    }

    /**
     * 枚举name、枚举value集合
     * @param clazz
     * @param <E>
     */
    static <E extends Enum<E> & BaseEnum<T>,T> Map<String, Object> toValueMap(Class<E> clazz) {
        EnumSet<E> all = EnumSet.allOf(clazz);
        Map<String, Object> result = new LinkedHashMap<>();
        for (E e : all) {
            // Constants sharing a name overwrite earlier entries; declaration order is kept
            // otherwise.
            result.put(e.getName(), e.getValue());
        }
        return result;
    }

    /**
     * 枚举value-枚举name集合
     * @param clazz
     * @param <E>
     */
    static <E extends Enum<E> & BaseEnum<T>,T> Map<T, String> toNameMap(Class<E> clazz) {
        EnumSet<E> all = EnumSet.allOf(clazz);
        Map<T, String> result = new LinkedHashMap<>();
        for (E e : all) {
            // Constants sharing a value overwrite earlier entries, so the last name wins, unlike
            // byValue, which returns the first.
            result.put(e.getValue(), e.getName());
        }
        return result;
    }
}
