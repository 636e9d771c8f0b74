/*
 * Extends BaseExample with LEFT JOINs. Each addLeftJoin stores the joined table and its ON clause
 * under the alias, and sets leftJoinFlag. SQL providers read these maps, so the order joins are
 * added is the order they appear.
 */
package com.renrelin.msf.commons.base.support.multitable;

import com.renrelin.msf.commons.base.support.provider.BaseExample;
import com.renrelin.msf.commons.base.support.provider.CommonExample;
import com.renrelin.msf.commons.base.support.provider.ExampleOGNL;
import com.renrelin.msf.commons.base.util.MessageUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import tk.mybatis.mapper.entity.EntityColumn;

/**
 * An example with LEFT JOINs: each joined table under its alias, with its ON condition
 * "alias.keyField = ownAlias.localColumn".
 */
public class MultiTableExample extends BaseExample {

    private boolean leftJoinFlag;

    /**
     * Alias to table name. LinkedHashMap keeps the joins in the order they were added.
     */
    private final Map<String, String> associatedMap = new LinkedHashMap<>();

    /**
     * Alias to ON clause, filled in step with associatedMap under the same keys.
     */
    private final Map<String, String> leftJoinOnsMap = new LinkedHashMap<>();

    public MultiTableExample(Class<?> entityClass) {
        super(entityClass);
    }

    @Override
    public MultiTableExample addLeftJoin(MultiSqls multiSqls) {
        // Both checks run before anything is stored, so a rejected call leaves the example
        // unchanged.
        String alias = multiSqls.getAlias();
        if (StringUtils.isEmpty(alias)) {
            throw MessageUtils.buildException(MultiTableResultCode.EMPTY_TABLE_ALIAS);
        }
        // Adding alias "d" a second time throws TABLE_ALIAS_EXIST, even with a different table.
        if (associatedMap.containsKey(alias)) {
            throw MessageUtils.buildException(MultiTableResultCode.TABLE_ALIAS_EXIST);
        }
        associatedMap.put(alias, multiSqls.getTable());
        // Example: alias "d", key field "id", main-table alias "t" and local column "doc_id" give
        // "d.id = t.doc_id". The main alias is the one ExampleOGNL reports for this example.
        leftJoinOnsMap.put(alias, alias + "." + multiSqls.getForeignPkField() + " = "
                + ExampleOGNL.getTableAlias(this) + "." + multiSqls.getLocalColumn());
        leftJoinFlag = true;
        return this;
    }

    /**
     * Criteria whose properties are written as they are given, e.g. "alias.column".
     */
    public MultiTableCriteria createMultiTableCriteria() {
        // Uses the propertyMap, exists and notNull inherited from BaseExample, so these criteria
        // resolve properties the same way as the other example criteria.
        return new MultiTableCriteria(propertyMap, exists, notNull);
    }

    public boolean isLeftJoinFlag() {
        return leftJoinFlag;
    }

    public Map<String, String> getAssociatedMap() {
        return associatedMap;
    }

    public Map<String, String> getLeftJoinOnsMap() {
        return leftJoinOnsMap;
    }

    public static class MultiTableCriteria extends CommonExample.CommonCriteria {

        protected MultiTableCriteria(Map<String, EntityColumn> propertyMap, boolean exists, boolean notNull) {
            super(propertyMap, exists, notNull);
        }
    }
}
