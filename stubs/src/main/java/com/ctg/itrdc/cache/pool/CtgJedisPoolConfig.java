/*
 * Stand-in for the CTG cache client (com.ctg.itrdc.cache.pool), which is not served by any public
 * registry. Only the members this project calls; the work is handed on to Jedis against the local
 * Redis.
 */
package com.ctg.itrdc.cache.pool;

import java.util.ArrayList;
import java.util.List;

import redis.clients.jedis.HostAndPort;

public class CtgJedisPoolConfig implements Cloneable {

    private List<HostAndPort> nodes = new ArrayList<>();

    public List<HostAndPort> getNodes() {
        return nodes;
    }

    public void setNodes(List<HostAndPort> nodes) {
        this.nodes = nodes;
    }

    @Override
    public CtgJedisPoolConfig clone() {
        try {
            CtgJedisPoolConfig copy = (CtgJedisPoolConfig) super.clone();
            copy.nodes = new ArrayList<>(nodes);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
