package com.renrelin.msf.mq.model;

/**
 * A framework event that carries one bean as its data.
 *
 * @param <T> the type of the data
 */
public class BeanEvent<T> extends FrameworkEvent {

    private static final long serialVersionUID = 1622496052498366245L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
