package com.renrelin.msf.log.model;

import java.io.Serializable;

/**
 * 字段变更: the field's new value as text, and whether it changed (every field of an insert did).
 */
public class ChangeFieldInfo implements Serializable {

    private static final long serialVersionUID = -3409167356212398730L;

    private boolean hasChanged;

    private String newValue;

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }
}
