/*
 * Stand-in for the CTG cache client (com.ctg.itrdc.cache.pool), which is not served by any public
 * registry. Only the members this project calls; the work is handed on to Jedis against the local
 * Redis.
 */
package com.ctg.itrdc.cache.pool;

public class CtgJedisPoolException extends Exception {

    public CtgJedisPoolException(String message) {
        super(message);
    }
}
