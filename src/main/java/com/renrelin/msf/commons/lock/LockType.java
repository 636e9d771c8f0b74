/*
 * Names the lock backends that commons.lock.type can be set to.
 */
package com.renrelin.msf.commons.lock;

public enum LockType {
    REDISSON, REDIS_LOCK_REGISTRY,
    CTG;
}
