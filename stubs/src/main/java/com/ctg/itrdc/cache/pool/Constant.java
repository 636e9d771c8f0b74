/*
 * Stand-in for the CTG cache client (com.ctg.itrdc.cache.pool), which is not served by any public
 * registry. Only the members this project calls; the work is handed on to Jedis against the local
 * Redis.
 */
package com.ctg.itrdc.cache.pool;

public final class Constant {

    /**
     * Prefix of the key under which ProxyJedis.lock keeps a lock.
     */
    public static final String DEFAULT_LOCK_PRE = "ctg_lock:";

    private Constant() {
    }
}
