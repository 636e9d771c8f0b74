/*
 * Ordered list of non-null items with fluent add and remove methods, iterated in list order. The
 * backing CopyOnWriteArrayList lets an iteration run over a snapshot while the chain is changed,
 * without ConcurrentModificationException.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChainedDelegate<T> implements Iterable<T> {
    /**
     * Duplicates are allowed, and each mutation copies the whole list.
     */
    private List<T> _chain = new CopyOnWriteArrayList<>();

    protected List<T> getChain() {
        return _chain;
    }

    public ChainedDelegate<T> prepend(T item) {
        // Null items are rejected with NullPointerException before the list is touched.
        Preconditions.checkNotNull(item);
        getChain().add(0, item);
        return this;
    }

    public ChainedDelegate<T> append(T item) {
        Preconditions.checkNotNull(item);
        getChain().add(item);
        return this;
    }

    public ChainedDelegate<T> add(int index, T item) {
        Preconditions.checkNotNull(item);
        // The index must lie between 0 and the current size, or the list throws
        // IndexOutOfBoundsException.
        getChain().add(index, item);
        return this;
    }

    public boolean contains(T item) {
        Preconditions.checkNotNull(item);
        return getChain().contains(item);
    }

    public ChainedDelegate<T> remove(T item) {
        Preconditions.checkNotNull(item);
        // Removes only the first equal item; an item that is not present is ignored.
        getChain().remove(item);
        return this;
    }

    @Override
    public Iterator<T> iterator() {
        return getChain().iterator();
    }
}
