/*
 * Builds the Redis client beans from the bound RedisProperties. One nodes list of host:port
 * strings feeds a cluster, a sentinel and a standalone configuration, and all three are defined as
 * beans whatever mode is used. jedisConnectionFactory picks one of them by the cluster and
 * sentinel flags and combines it with the shared JedisPoolConfig. That factory backs the
 * RedisTemplate, which in turn backs RedisUtils.
 */
package com.renrelin.msf.commons.cache;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.RedisNode;
import org.springframework.data.redis.connection.RedisSentinelConfiguration;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import redis.clients.jedis.JedisPoolConfig;

/**
 * redis配置类
 *
 */
@Configuration
@EnableConfigurationProperties(value = {RedisProperties.class})
public class RedisConfig {

    /**
     * redis配置属性
     */
    @Autowired
    private RedisProperties redisProperties;

    // Pub/sub listener container that key-expiration listeners register with; it receives the
    // RedisConnectionFactory bean by type, which in this class is the JedisConnectionFactory
    // defined below.
    @Bean
    RedisMessageListenerContainer container(RedisConnectionFactory connectionFactory) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        return container;
    }

    /**
     * 集群配置
     *
     * @return
     */
    @Bean
    public RedisClusterConfiguration redisClusterConfiguration() {
        RedisClusterConfiguration redisClusterConfiguration = new RedisClusterConfiguration();
        // The empty configuration is still returned with no nodes, because jedisConnectionFactory
        // takes this bean as a parameter even in sentinel or standalone mode.
        if(CollectionUtils.isEmpty(redisProperties.getNodes())){
            //未配置集群
            return redisClusterConfiguration;
        }
        List<String> nodes = redisProperties.getNodes();
        List<RedisNode> nodeList = getNodeList(nodes);
        redisClusterConfiguration.setClusterNodes(nodeList);
        // Max redirects and password override the library defaults only when they are configured.
        if(redisProperties.getMaxRedirects() != null){
            redisClusterConfiguration.setMaxRedirects(redisProperties.getMaxRedirects());
        }
        if(isNotEmpty(redisProperties.getPassword())){
            redisClusterConfiguration.setPassword(redisProperties.getPassword());
        }
        return redisClusterConfiguration;
    }

    /**
     * 哨兵模式
     *
     * @return
     */
    @Bean
    public RedisSentinelConfiguration redisSentinelConfiguration() {
        RedisSentinelConfiguration redisSentinelConfiguration = new RedisSentinelConfiguration();
        //未配置哨兵
        if(CollectionUtils.isEmpty(redisProperties.getNodes()) ||
                StringUtils.isEmpty(redisProperties.getSentinelMaster())){
            // Sentinel mode needs both a node list and a master name; if either is missing, an
            // unconfigured object is returned and is still injected into jedisConnectionFactory.
            return redisSentinelConfiguration;
        }
        List<String> nodes = redisProperties.getNodes();
        List<RedisNode> nodeList = getNodeList(nodes);
        //哨兵名
        redisSentinelConfiguration.master(redisProperties.getSentinelMaster());
        // Here the same nodes list is read as sentinel addresses, whereas the bean above reads it
        // as cluster data nodes.
        redisSentinelConfiguration.setSentinels(nodeList);
        if(isNotEmpty(redisProperties.getPassword())){
            redisSentinelConfiguration.setPassword(redisProperties.getPassword());
        }
        // The database index is applied in sentinel and standalone modes only; the cluster bean
        // never sets it.
        if(redisProperties.getDatabase() != null){
            redisSentinelConfiguration.setDatabase(redisProperties.getDatabase());
        }
        return redisSentinelConfiguration;
    }

    /**
     * 单机配置
     *
     * @return
     */
    @Bean
    public RedisStandaloneConfiguration redisStandaloneConfiguration() {
        RedisStandaloneConfiguration redisStandaloneConfiguration = new RedisStandaloneConfiguration();
        if(CollectionUtils.isEmpty(redisProperties.getNodes())){
            return redisStandaloneConfiguration;
        }
        List<String> nodes = redisProperties.getNodes();
        String nodeStr = nodes.get(0);
        String[] nodeObj = nodeStr.trim().split(":");
        // An entry without a colon leaves host, port, password and database at their defaults;
        // "h:6379:x" uses only the first two parts; a non-numeric port makes Integer.valueOf throw
        // NumberFormatException and fails bean creation.
        if(nodeObj.length > 1){
            String host = nodeObj[0];
            String port = nodeObj[1];
            if(isNotEmpty(host) && isNotEmpty(port)){
                redisStandaloneConfiguration.setHostName(host);
                redisStandaloneConfiguration.setPort(Integer.valueOf(port));
            }
            if(isNotEmpty(redisProperties.getPassword())){
                redisStandaloneConfiguration.setPassword(redisProperties.getPassword());
            }
            if(redisProperties.getDatabase() != null){
                redisStandaloneConfiguration.setDatabase(redisProperties.getDatabase());
            }
        }

        return redisStandaloneConfiguration;
    }

    /**
     * 连接池配置
     *
     * @return
     */
    @Bean
    public JedisPoolConfig jedisPoolConfig() {
        // Each pool setting is copied only when non-null, so unset properties keep
        // JedisPoolConfig's own defaults; the same instance is passed to every mode branch.
        JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
        if(null != redisProperties.getMaxTotal()){
            jedisPoolConfig.setMaxTotal(redisProperties.getMaxTotal());
        }
        if(null != redisProperties.getMaxIdle()){
            jedisPoolConfig.setMaxIdle(redisProperties.getMaxIdle());
        }
        if(null != redisProperties.getMinIdle()){
            jedisPoolConfig.setMinIdle(redisProperties.getMinIdle());
        }
        if(null != redisProperties.getMaxWaitMillis()){
            jedisPoolConfig.setMaxWaitMillis(redisProperties.getMaxWaitMillis());
        }
        if(null != redisProperties.getMinEvictableIdleTimeMillis()){
            jedisPoolConfig.setMinEvictableIdleTimeMillis(redisProperties.getMinEvictableIdleTimeMillis());
        }
        if(null != redisProperties.getNumTestsPerEvictionRun()){
            jedisPoolConfig.setNumTestsPerEvictionRun(redisProperties.getNumTestsPerEvictionRun());
        }
        if(null != redisProperties.getTimeBetweenEvictionRunsMillis()){
            jedisPoolConfig.setTimeBetweenEvictionRunsMillis(redisProperties.getTimeBetweenEvictionRunsMillis());
        }
        if(null != redisProperties.getTestOnBorrow()){
            jedisPoolConfig.setTestOnBorrow(redisProperties.getTestOnBorrow());
        }

        return jedisPoolConfig;
    }

    /**
     * JedisConnectionFactory bean
     * @param redisClusterConfiguration
     * @param redisSentinelConfiguration
     * @param redisStandaloneConfiguration
     * @param jedisPoolConfig
     * @return
     */
    @Bean
    public JedisConnectionFactory jedisConnectionFactory(RedisClusterConfiguration redisClusterConfiguration,
                                                         RedisSentinelConfiguration redisSentinelConfiguration,
                                                         RedisStandaloneConfiguration redisStandaloneConfiguration,
                                                         JedisPoolConfig jedisPoolConfig) {
        // Cluster takes precedence over sentinel, and standalone is the fallback. Pooling is
        // optional for cluster, always passed for sentinel, and on for standalone unless usePool
        // is explicitly false.
        JedisConnectionFactory jedisConnectionFactory = null;
        //jedis高可用
        if (redisProperties.getCluster() && redisProperties.getUsePool()) { //cluster
            jedisConnectionFactory = new JedisConnectionFactory(redisClusterConfiguration, jedisPoolConfig);

        } else if(redisProperties.getCluster()) { //cluster
            jedisConnectionFactory = new JedisConnectionFactory(redisClusterConfiguration);

        }else if(redisProperties.getSentinel()) { //sentinel
            jedisConnectionFactory = new JedisConnectionFactory(redisSentinelConfiguration, jedisPoolConfig);
        } else { //standalone
            jedisConnectionFactory = new JedisConnectionFactory(redisStandaloneConfiguration);
            // Boolean.FALSE.equals treats a null usePool as true, so pooling is on by default; the
            // pool config is attached regardless of the flag.
            jedisConnectionFactory.setUsePool(!Boolean.FALSE.equals(redisProperties.getUsePool()));
            jedisConnectionFactory.setPoolConfig(jedisPoolConfig);
        }

        // The timeout applies to whichever mode was chosen and keeps the factory default when
        // unset.
        if(null != redisProperties.getTimeout()){
            jedisConnectionFactory.setTimeout(redisProperties.getTimeout());
        }

        return jedisConnectionFactory;
    }

    /**
     * RedisTemplate Bean
     * @param jedisConnectionFactory
     * @return
     */
    @Bean
    public RedisTemplate redisTemplate(JedisConnectionFactory jedisConnectionFactory) {
        RedisTemplate<?,?> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(jedisConnectionFactory);
        // Only keys are written as strings; values and hash entries keep the template's default
        // serializer.
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        return redisTemplate;
    }

    /**
     * redis工具类
     *
     * @return
     */

    @Bean
    public RedisUtils redisUtils(RedisTemplate<String,Object> redisTemplate,Environment env) {
        // The raw RedisTemplate bean above is injected here under the type
        // RedisTemplate<String,Object>, together with the Environment.
        RedisUtils redisUtils = new RedisUtils(redisTemplate,env);
        return redisUtils;
    }

    /**
     * 是否有效字符串
     */
    private boolean isNotEmpty(String str){
        // Rejects null, empty and whitespace-only strings: "  " trims to "" and gives false, while
        // " a " gives true.
        if(!StringUtils.isEmpty(str) && !StringUtils.isEmpty(str.trim())){
            return true;
        }
        return false;
    }

    /**
     * 获取redis封装节点
     *
     * 无效节点格式被忽略
     *
     * @param nodes
     * @return
     */
    private List<RedisNode> getNodeList(List<String> nodes){
        List<RedisNode> nodeList = new ArrayList<>();
        if(CollectionUtils.isEmpty(nodes)){
            return nodeList;
        }
        for(String node : nodes){
            // Null and blank entries are skipped before parsing, so getRedisNode never calls trim
            // on null.
            if(!isNotEmpty(node)){
                //过滤无效数据
                continue;
            }
            RedisNode redisNode = getRedisNode(node);
            if(null != redisNode){
                nodeList.add(redisNode);
            }
        }
        return nodeList;
    }

    /**
     * 获取有效节点
     *
     * 无效节点格式返回null
     *
     * @param node
     * @return
     */
    private RedisNode getRedisNode(String node){
        String[] nodeObj = node.trim().split(":");
        if(nodeObj.length > 1){
            String host = nodeObj[0];
            String port = nodeObj[1];
            if(isNotEmpty(host) && isNotEmpty(port)){
                return new RedisNode(host, Integer.valueOf(port));
            }
        }
        return null;
    }

}
