/*
 * Enhancer that applies each enhancer in its chain to the same root and metaclass, in chain order;
 * an empty chain changes nothing.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import groovy.lang.ExpandoMetaClass;

import java.util.Iterator;

/**
 * 可以将多个Enhancer组合，统一控制
 */
public class CompoundEnhancer extends ChainedDelegate<Enhancer> implements Enhancer {
    @Override
    public void enhance(Object root, ExpandoMetaClass metaClass) {
        Iterator<Enhancer> iterator = iterator();
        while (iterator.hasNext()) {
            iterator.next().enhance(root, metaClass);
        }
    }
}
