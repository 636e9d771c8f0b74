/*
 * Keeps an ordered list of non-null items in a copy-on-write list, with mutators that return this
 * for chaining. The iterator walks a snapshot taken when iteration starts, so changes made during
 * a loop don't show up in it.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.util.Assert;

public class ChainedDelegate<T> implements Iterable<T> {

  private static final String ITEM_NULL_MESSAGE = "item can't be null";

  private final List<T> chain = new CopyOnWriteArrayList<>();

  protected List<T> getChain() {
    return chain;
  }

  public ChainedDelegate<T> prepend(T item) {
    Assert.notNull(item, ITEM_NULL_MESSAGE);
    getChain().add(0, item);
    return this;
  }

  public ChainedDelegate<T> append(T item) {
    Assert.notNull(item, ITEM_NULL_MESSAGE);
    getChain().add(item);
    return this;
  }

  /**
   * The index must lie between 0 and the current size, or the list throws
   * IndexOutOfBoundsException.
   */
  public ChainedDelegate<T> add(int index, T item) {
    Assert.notNull(item, ITEM_NULL_MESSAGE);
    getChain().add(index, item);
    return this;
  }

  public boolean contains(T item) {
    Assert.notNull(item, ITEM_NULL_MESSAGE);
    return getChain().contains(item);
  }

  public ChainedDelegate<T> remove(T item) {
    Assert.notNull(item, ITEM_NULL_MESSAGE);
    getChain().remove(item);
    return this;
  }

  @Override
  public Iterator<T> iterator() {
    return getChain().iterator();
  }
}
