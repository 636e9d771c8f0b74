/*
 * Extends the mapper library's Example so its criteria take the caller's string as the literal
 * left side of each condition, allowing raw column names, table-qualified names or expressions
 * where the base criteria expect an entity property. The inherited Example creates each criteria
 * group through createCriteriaInternal, so every group made from this example is a CommonCriteria
 * sharing the example's propertyMap, exists and notNull settings. The object-based methods read a
 * bean's getters through MyBatis MetaObject, turn each getter name into a column with columnOf and
 * feed the string-based methods; the or-prefixed methods join their condition to the group with OR
 * instead of AND.
 */
package com.renrelin.msf.commons.base.support.provider;

import java.util.Map;

import org.apache.ibatis.reflection.MetaObject;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.MetaObjectUtil;

/**
 *通用criteria，使用的是{@link CommonCriteria}
 */
public class CommonExample extends Example {
    public CommonExample(Class<?> entityClass) {
        super(entityClass);
    }

    public CommonExample(Class<?> entityClass, boolean exists) {
        super(entityClass, exists);
    }

    public CommonExample(Class<?> entityClass, boolean exists, boolean notNull) {
        super(entityClass, exists, notNull);
    }

    /**
     * Called by the inherited Example each time a new criteria group is needed; handing over the
     * example's own propertyMap is what lets columnOf resolve property names against the entity
     * class given to the constructor.
     */
    protected Criteria createCriteriaInternal() {
        Criteria criteria = new CommonCriteria(propertyMap, exists, notNull);
        return criteria;
    }


    public static class CommonCriteria extends Criteria {

        /**
         * Protected, so outside this package and subclasses the criteria are obtained from the
         * example rather than built directly.
         */
        protected CommonCriteria(Map<String, EntityColumn> propertyMap, boolean exists, boolean notNull) {
            super(propertyMap, exists, notNull);
        }

        /**
         * 判断字段是否为空
         */
        @Override
        public Criteria andIsNull(String property) {
            // Every condition in this class puts the property string into the condition text
            // unchanged, so it must already be valid in the SQL. Only the conditions built from an
            // object look each getter up in propertyMap for its column.
            addCriterion(property + " is null");
            return this;
        }

        /**
         * 判断字段是否不为空
         */
        @Override
        public Criteria andIsNotNull(String property) {
            addCriterion(property + " is not null");
            return this;
        }

        /**
         * 字段等于属性
         */
        @Override
        public Criteria andEqualTo(String property, Object value) {
            // For example, andEqualTo("u.user_name", "a") stores the condition text "u.user_name
            // =" with "a" as its value; the where template later appends the value as a #{}
            // parameter, so the value is bound while the left side is written into the SQL text.
            addCriterion(property + " =", value, property);
            return this;
        }

        /**
         * 字段不等于属性
         */
        @Override
        public Criteria andNotEqualTo(String property, Object value) {
            addCriterion(property + " <>", value, property);
            return this;
        }

        /**
         * 字段大于属性
         */
        @Override
        public Criteria andGreaterThan(String property, Object value) {
            addCriterion(property + " >", value, property);
            return this;
        }

        /**
         * 字段大于等于属性
         */
        @Override
        public Criteria andGreaterThanOrEqualTo(String property, Object value) {
            addCriterion(property + " >=", value, property);
            return this;
        }

        /**
         * 字段小于属性
         */
        @Override
        public Criteria andLessThan(String property, Object value) {
            addCriterion(property + " <", value, property);
            return this;
        }

        /**
         * 字段小于等于属性
         */
        @Override
        public Criteria andLessThanOrEqualTo(String property, Object value) {
            addCriterion(property + " <=", value, property);
            return this;
        }

        /**
         *字段在iter集合内
         */
        @Override
        public Criteria andIn(String property, Iterable values) {
            // The values go in as one criterion value; the where template writes the condition and
            // then expands the collection item by item inside parentheses, each item as a bound
            // parameter.
            addCriterion(property + " in", values, property);
            return this;
        }

        /**
         * 字段不在iter 集合内
         */
        @Override
        public Criteria andNotIn(String property, Iterable values) {
            addCriterion(property + " not in", values, property);
            return this;
        }

        /**
         * 字段between 属性值1和属性值2
         */
        public Criteria andBetween(String property, Object value1, Object value2) {
            // Both bounds are kept in one criterion, which the where template renders as "property
            // between #{value} and #{secondValue}".
            addCriterion(property + " between", value1, value2, property);
            return this;
        }

        /**
         * 字段not between 属性值1和属性值2
         */
        public Criteria andNotBetween(String property, Object value1, Object value2) {
            addCriterion(property + " not between", value1, value2, property);
            return this;
        }

        /**
         * 字段模糊查询如：%aaa%
         */
        @Override
        public Criteria andLike(String property, String value) {
            // No wildcards are added here, so the caller supplies them in the value, e.g.
            // andLike("name", "%aaa%").
            addCriterion(property + "  like", value, property);
            return this;
        }

        /**
         * 字段不模糊查询如：%aaa%
         */
        @Override
        public Criteria andNotLike(String property, String value) {
            addCriterion(property + "  not like", value, property);
            return this;
        }

        /**
         * 带条件的andEqualTo
         */
        public Criteria andEqualTo(Object param) {
            // A null object adds no condition and leaves the group unchanged.
            if (param == null) {
                return this;
            }
            MetaObject metaObject = MetaObjectUtil.forObject(param);
            // Every readable property of the object is visited, including ones the entity does not
            // map; those fall back to the raw getter name in columnOf.
            String[] properties = metaObject.getGetterNames();
            for (String property : properties) {
                Object value = metaObject.getValue(property);
                // 排除为null的字段
                if (value != null) {
                    // Trace: for an object with name "a" and age null, where the entity maps name
                    // to column user_name, only "user_name =" with "a" is added; age is skipped.
                    andEqualTo(columnOf(property), value);
                }
            }
            return this;
        }

        /**
         * 带条件的andEqualTo，混合空字段使用 andIsNull
         *
         */
        public Criteria andAllEqualTo(Object param) {
            MetaObject metaObject = MetaObjectUtil.forObject(param);
            String[] properties = metaObject.getGetterNames();
            for (String property : properties) {
                Object value = metaObject.getValue(property);
                if (value != null) {
                    andEqualTo(columnOf(property), value);
                } else {
                    // Unlike andEqualTo(Object), a null property still adds a condition: with name
                    // "a" and age null this yields "user_name = ? and age is null", so rows must
                    // match every property, nulls included.
                    andIsNull(columnOf(property));
                }
            }
            return this;
        }

        /**
         * 以 or 连接的条件
         */

        public Criteria orIsNull(String property) {
            // addOrCriterion marks the condition for OR; the where template prefixes each
            // condition with its and/or word and trims the leading one, so andEqualTo("a",
            // 1).orEqualTo("b", 2) in one group renders as "(a = ? or b = ?)".
            addOrCriterion(property + " is null");
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orIsNotNull(String property) {
            addOrCriterion(property + " is not null");
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orEqualTo(String property, Object value) {
            addOrCriterion(property + " =", value, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orNotEqualTo(String property, Object value) {
            addOrCriterion(property + " <>", value, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orGreaterThan(String property, Object value) {
            addOrCriterion(property + " >", value, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orGreaterThanOrEqualTo(String property, Object value) {
            addOrCriterion(property + " >=", value, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orLessThan(String property, Object value) {
            addOrCriterion(property + " <", value, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orLessThanOrEqualTo(String property, Object value) {
            addOrCriterion(property + " <=", value, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orIn(String property, Iterable values) {
            addOrCriterion(property + " in", values, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orNotIn(String property, Iterable values) {
            addOrCriterion(property + " not in", values, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orBetween(String property, Object value1, Object value2) {
            addOrCriterion(property + " between", value1, value2, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orNotBetween(String property, Object value1, Object value2) {
            addOrCriterion(property + " not between", value1, value2, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orLike(String property, String value) {
            addOrCriterion(property + "  like", value, property);
            return this;
        }

        /**
         * 以 or 连接的条件
         */
        public Criteria orNotLike(String property, String value) {
            addOrCriterion(property + "  not like", value, property);
            return this;
        }

        public Criteria orEqualTo(Object param) {
            // Each non-null property becomes its own OR condition, so an object with name "a" and
            // age 3 matches rows having either value rather than both.
            MetaObject metaObject = MetaObjectUtil.forObject(param);
            String[] properties = metaObject.getGetterNames();
            for (String property : properties) {
                Object value = metaObject.getValue(property);
                // 排除为null的字段
                if (value != null) {
                    orEqualTo(columnOf(property), value);
                }
            }
            return this;
        }

        /**
         * 以 or 连接的 orEqualTo，混合空字段使用 orIsNull
         *
         */
        public Criteria orAllEqualTo(Object param) {
            MetaObject metaObject = MetaObjectUtil.forObject(param);
            String[] properties = metaObject.getGetterNames();
            for (String property : properties) {
                Object value = metaObject.getValue(property);
                if (value != null) {
                    orEqualTo(columnOf(property), value);
                } else {
                    // A null property contributes "column is null" joined with OR, so a null field
                    // widens the match instead of being ignored.
                    orIsNull(columnOf(property));
                }
            }
            return this;
        }

        /**
         * The column the entity maps the property to, or the property itself where it maps none.
         */
        private String columnOf(String property) {
            // propertyMap is keyed by the entity's Java property names; a getter name with no
            // entry, such as one from a different bean type, is returned unchanged.
            EntityColumn column = propertyMap.get(property);
            return column != null ? column.getColumn() : property;
        }
    }

}
