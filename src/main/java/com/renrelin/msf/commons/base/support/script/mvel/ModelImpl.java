/*
 * Serializable holder for a single value that implements the model get/set contract without
 * evaluating anything; MvelModel wraps plain default values in it.
 */
package com.renrelin.msf.commons.base.support.script.mvel;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ModelImpl<T> implements Model<T>, Serializable 
{

	private static final long serialVersionUID = 1774843124185757041L;
	// the object this model manages
    private T value;

    /**
     * Constructor
     */
    public ModelImpl() {
        this(null);
    }

    /**
     * Constructor with a default value.
     * 
     * @param value the model object
     */
    public ModelImpl(T value) {
        // Going through setObject means a subclass override of setObject also runs during
        // construction.
        setObject(value);
    }

    @Override
    public T getObject() {
        return value;
    }

    @Override
    public void setObject(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value renders as an empty string rather than "null".
        return Objects.toString(value, "");
    }

    public static ModelImpl of() {
        return of(null);
    }

    public static <T> ModelImpl<T> of(T object) {
        return new ModelImpl<>(object);
    }

    /**
     * The wildcard element type is kept, so a List<Integer> can fill a model of List<? extends
     * Number>.
     */
    public static <T> ModelImpl<List<? extends T>> ofList(List<? extends T> list) {

        return new ModelImpl<List<? extends T>>(list);
    }

}
