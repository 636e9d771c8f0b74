package com.renrelin.msf.commons.base.support.provider;

import com.renrelin.msf.commons.base.support.multitable.MultiSqls;
import com.renrelin.msf.commons.base.support.multitable.MultiTableResultCode;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.core.exception.BaseException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tk.mybatis.mapper.entity.Example;

/**
 * 继承 Example 并实现 IExample 的基础 Example，便于扩展 Example 对象。
 */
public abstract class BaseExample extends Example implements IExample {
    private static final Logger logger = LoggerFactory.getLogger(BaseExample.class);
    /**
     * 保存别名
     */
    private String tableAlias;

    /**
     * 扩展属性：主键字段，用一个带有主键的对象替换占位符 primaryKey 对应的字段值
     */
    private Object primaryKey;

    public BaseExample(Class<?> entityClass) {
        super(entityClass);
    }

    public BaseExample(Class<?> entityClass, boolean exists) {
        super(entityClass, exists);
    }

    public BaseExample(Class<?> entityClass, boolean exists, boolean notNull) {
        super(entityClass, exists, notNull);
    }

    /**
     * This is a no-op, so callers may call end() on any example.
     */
    @Override
    public void end() throws BaseException {
        //不是多表的例子，不需要 end()。
    }

    /**
     * 设置当前 Example 的表别名
     */
    public BaseExample addAlias(String alias) {
        if (StringUtils.isEmpty(alias)) {
            throw MessageUtils.buildException(MultiTableResultCode.EMPTY_TABLE_ALIAS);
        }
        // An alias can be set only once. A second call throws TABLE_ALIAS_EXIST even with the same
        // value. Null or empty aliases are rejected first.
        if (this.tableAlias != null) {
            throw MessageUtils.buildException(MultiTableResultCode.TABLE_ALIAS_EXIST);
        }
        tableAlias = alias;
        return this;
    }

    /**
     * 单表时不做左连接处理，直接返回自身
     */
    public BaseExample addLeftJoin(MultiSqls multiSqls) {
        // The join description is never read here. A single-table example stays unjoined.
        return this;
    }


    public String getTableAlias() {
        return tableAlias;
    }

    /**
     * 获取扩展属性：主键值
     *
     */
    public Object getPrimaryKey() {
        return primaryKey;
    }

    /**
     * 设置扩展属性：主键值
     *
     */
    public void addPrimaryKey(Object primaryKey) {
        // No check is made and null is accepted. The generated primary-key clause binds the key
        // column to #{primaryKey}; with a composite key each column binds its property of this value.
        this.primaryKey = primaryKey;
    }
}
