package com.renrelin.msf.commons.base.support.multitable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Parameter of MultiTableSelectMapper: besides the entity's columns it selects
 * "alias.associatedField mappingField" of the joined tables.
 */
public class MultiTableSelectExample extends MultiTableExample {

    private final Set<String> associatedColumns = new LinkedHashSet<>();

    public MultiTableSelectExample(Class<?> entityClass) {
        super(entityClass);
    }

    public MultiTableSelectExample selectAssociatedProperty(String alias, String associatedField, String mappingField) {
        associatedColumns.add(alias + "." + associatedField + " " + mappingField);
        return this;
    }

    public Set<String> getAssociatedColumns() {
        return associatedColumns;
    }
}
