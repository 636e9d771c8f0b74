package com.renrelin.msf.commons.base.support.script.mvel;

/**
 * Read/write holder for a single value, which implementations may store or compute.
 */
public interface Model<T> {

    /**
     * Returns the wrapped model object.
     * 
     * @return the wrapped model object
     */
    public T getObject();

    /**
     * Sets the wrapped model object to specified value.
     * 
     * @param value the new value
     */
    public void setObject(T value);
}
