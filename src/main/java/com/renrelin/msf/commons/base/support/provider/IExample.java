/*
 * Functional interface for a callback with no arguments or result that may throw BaseException.
 */
package com.renrelin.msf.commons.base.support.provider;

import com.renrelin.msf.commons.core.exception.BaseException;

@FunctionalInterface
public interface IExample {
    void end() throws BaseException;
}
