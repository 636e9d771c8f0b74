package com.renrelin.msf.commons.auth.service.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The nonces of accepted signed requests, each kept until its request's time window ends, so a
 * request resent within its window can be refused.
 */
class UsedNonces {

    private final Map<String, Long> expireTimes = new ConcurrentHashMap<>();

    /**
     * Records the nonce of a request that stays valid until expireTime; false when it is recorded
     * already and its window has not ended.
     */
    boolean record(String nonce, long expireTime, long now) {
        expireTimes.values().removeIf(time -> time < now);
        return expireTimes.putIfAbsent(nonce, expireTime) == null;
    }
}
