/*
 * Stand-in for the CTG cache client (com.ctg.itrdc.cache.pool), which is not served by any public
 * registry. Only the members this project calls; the work is handed on to a Jedis pool on the first
 * configured node (the local Redis).
 */
package com.ctg.itrdc.cache.pool;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class CtgJedisPool implements AutoCloseable {

    private final JedisPool jedisPool;

    public CtgJedisPool(CtgJedisPoolConfig config) throws CtgJedisPoolException {
        if (config.getNodes().isEmpty()) {
            throw new CtgJedisPoolException("no cache node configured");
        }
        HostAndPort node = config.getNodes().get(0);
        this.jedisPool = new JedisPool(new JedisPoolConfig(), node.getHost(), node.getPort());
    }

    /**
     * The caller closes the returned connection, which gives it back to the pool.
     */
    public ProxyJedis getResource() {
        return new ProxyJedis(jedisPool.getResource());
    }

    @Override
    public void close() {
        jedisPool.close();
    }
}
