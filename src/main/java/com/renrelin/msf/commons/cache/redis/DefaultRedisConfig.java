/*
 * Turns RedisProperties into the Redis beans: a Jedis pool config, cluster, sentinel and
 * standalone configurations, a Jedis connection factory, two templates, a listener container and
 * DefaultRedisUtils. Node entries in the nodes list are parsed as "host:port" strings by
 * getRedisNode, or directly in the standalone case, and each topology bean reads that same list in
 * its own way. jedisConnectionFactory combines the chosen topology with a client configuration
 * holding timeout, pooling and SSL. redisTemplate and redisUtils are built on top of it. Any
 * property left null keeps the library default for that setting.
 */
package com.renrelin.msf.commons.cache.redis;

import com.renrelin.msf.commons.cache.RedisProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.RedisNode;
import org.springframework.data.redis.connection.RedisSentinelConfiguration;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisClientConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import redis.clients.jedis.JedisPoolConfig;

/**
 * Active when commons.redis.type is "default" or unset. All three topology configs are always
 * built, and jedisConnectionFactory picks one of them by the cluster and sentinel flags.
 */
@Configuration
@ConditionalOnProperty(value = "commons.redis.type", matchIfMissing = true, havingValue = "default")
public class DefaultRedisConfig {

    /**
     * Field-injected and read by the topology, pool, factory and redisUtils bean methods;
     * listenerContainer, redisTemplate and stringRedisTemplate do not touch it.
     */
    @Autowired
    private RedisProperties redisProperties;

    /**
     * The container receives the RedisConnectionFactory bean by type; DefaultRedisUtils later adds
     * its per-key keyspace patterns to this same container.
     */
    @Bean
    public RedisMessageListenerContainer listenerContainer(RedisConnectionFactory connectionFactory){
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        return container;
    }

    @Bean
    public RedisClusterConfiguration redisClusterConfiguration(){
        RedisClusterConfiguration redisClusterConfiguration = new RedisClusterConfiguration();
        // With no nodes an empty cluster configuration is still returned, which is harmless unless
        // the cluster flag is true.
        if(CollectionUtils.isEmpty(redisProperties.getNodes())){
            return redisClusterConfiguration;
        }
        List<String> nodes = redisProperties.getNodes();
        // Unparseable entries are dropped, so ["a:7000","b"] yields a single cluster node a:7000.
        List<RedisNode> nodeList = getNodeList(nodes);
        redisClusterConfiguration.setClusterNodes(nodeList);
        // Null leaves the configuration's own default redirect limit in place.
        if(redisProperties.getMaxRedirects() != null) {
            redisClusterConfiguration.setMaxRedirects(redisProperties.getMaxRedirects());
        }
        // A blank or whitespace-only password is not sent, so no AUTH is attempted.
        if(isNotEmpty(redisProperties.getPassword())){
            redisClusterConfiguration.setPassword(redisProperties.getPassword());
        }
        return redisClusterConfiguration;
    }

    @Bean
    public RedisSentinelConfiguration redisSentinelConfiguration(){
        RedisSentinelConfiguration redisSentinelConfiguration = new RedisSentinelConfiguration();
        // Sentinel mode needs both the node list and a master name; here the nodes are read as
        // sentinel addresses, not as data servers.
        if(CollectionUtils.isEmpty(redisProperties.getNodes())
                || StringUtils.isEmpty(redisProperties.getSentinelMaster())){
            return redisSentinelConfiguration;
        }
        List<String> nodes = redisProperties.getNodes();
        List<RedisNode> nodeList = getNodeList(nodes);
        redisSentinelConfiguration.master(redisProperties.getSentinelMaster());
        redisSentinelConfiguration.setSentinels(nodeList);
        if(isNotEmpty(redisProperties.getPassword())){
            redisSentinelConfiguration.setPassword(redisProperties.getPassword());
        }
        // Only sentinel and standalone get a database index; the cluster configuration above never
        // sets one.
        if(redisProperties.getDatabase() != null){
            redisSentinelConfiguration.setDatabase(redisProperties.getDatabase());
        }
        return redisSentinelConfiguration;
    }

    @Bean
    public RedisStandaloneConfiguration redisStandaloneConfiguration(){
        RedisStandaloneConfiguration redisStandaloneConfiguration = new RedisStandaloneConfiguration();
        if(CollectionUtils.isEmpty(redisProperties.getNodes())){
            return redisStandaloneConfiguration;
        }
        List<String> nodes = redisProperties.getNodes();
        String[] nodeObj = nodes.get(0).trim().split(":");
        // Without a colon the entry is ignored entirely, so host, port, password and database keep
        // their defaults.
        if(nodeObj.length > 1){
            String host = nodeObj[0];
            String port = nodeObj[1];
            // A port with spaces around it is trimmed; one that is not a number leaves the default
            // host and port.
            if (isNotEmpty(host) && port.trim().matches("\\d+")){
                redisStandaloneConfiguration.setHostName(host);
                redisStandaloneConfiguration.setPort(Integer.valueOf(port.trim()));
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

    @Bean
    public JedisPoolConfig jedisPoolConfig(){
        // Each pool limit below is copied only when non-null, so an unset property keeps
        // JedisPoolConfig's default.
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

    @Bean
    public JedisConnectionFactory jedisConnectionFactory(RedisClusterConfiguration redisClusterConfiguration,
                                                         RedisSentinelConfiguration redisSentinelConfiguration,
                                                         RedisStandaloneConfiguration redisStandaloneConfiguration,
                                                         JedisPoolConfig jedisPoolConfig){
        // One client configuration is built here and shared by whichever topology is chosen below.
        JedisClientConfiguration.JedisClientConfigurationBuilder clientConfigBuilder = JedisClientConfiguration.builder();

        // One timeout value in milliseconds covers both connect and read. For example, 2000 gives
        // 2 seconds each.
        if(null != redisProperties.getTimeout()){
            clientConfigBuilder.readTimeout(Duration.ofMillis(redisProperties.getTimeout())).connectTimeout(Duration.ofMillis(redisProperties.getTimeout()));
        }
        // Pooling is switched on unconditionally, using the jedisPoolConfig bean built above.
        clientConfigBuilder.usePooling().poolConfig(jedisPoolConfig);
        // Boolean.TRUE.equals treats a null flag as false, so SSL stays off unless useSsl is
        // explicitly true.
        if(Boolean.TRUE.equals(redisProperties.getUseSsl())){
            clientConfigBuilder.useSsl();
        }
        JedisClientConfiguration clientConfig = clientConfigBuilder.build();
        JedisConnectionFactory jedisConnectionFactory;
        // Cluster is checked first, so if both cluster and sentinel are true the cluster
        // configuration wins and the sentinel one goes unused.
        if(Boolean.TRUE.equals(redisProperties.getCluster())){
            jedisConnectionFactory = new JedisConnectionFactory(redisClusterConfiguration, clientConfig);
        }else{
            // This constructor takes clientConfig, so the timeout, SSL and pool settings
            // apply to sentinel connections too.
            if(Boolean.TRUE.equals(redisProperties.getSentinel())){
                jedisConnectionFactory = new JedisConnectionFactory(redisSentinelConfiguration, clientConfig);
            }else{
                jedisConnectionFactory = new JedisConnectionFactory(redisStandaloneConfiguration, clientConfig);
            }
        }
        return jedisConnectionFactory;
    }

    @Bean(value = "redisTemplate")
    public RedisTemplate redisTemplate(JedisConnectionFactory jedisConnectionFactory){
        // Only keys get the string serializer; values, hash keys and hash values fall back to
        // RedisTemplate's default JDK serializer. StringRedisTemplate therefore cannot read values
        // written through this template as plain text.
        RedisTemplate<?, ?> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(jedisConnectionFactory);
        redisTemplate.setKeySerializer(RedisSerializer.string());
        return redisTemplate;
    }

    @Bean
    public StringRedisTemplate stringRedisTemplate(RedisConnectionFactory redisConnectionFactory) {
        // Keys and values both use string serialization; the connection factory comes from the
        // context by type.
        StringRedisTemplate template = new StringRedisTemplate();
        template.setConnectionFactory(redisConnectionFactory);
        return template;
    }

    @Bean
    public DefaultRedisUtils redisUtils(RedisMessageListenerContainer listenerContainer, RedisTemplate<String, Object> redisTemplate,
                                        Environment env){
        // The keyspace-notification parameter is passed straight through, and DefaultRedisUtils
        // sets it on the server when its listener initialises. The raw redisTemplate bean is what
        // satisfies the RedisTemplate<String, Object> parameter.
        return new DefaultRedisUtils(listenerContainer, redisTemplate, env,
                redisProperties.getKeyspaceNotificationsConfigParameter());
    }

    /**
     * Treats null, "" and whitespace-only strings as empty.
     */
    private boolean isNotEmpty(String str){
        // The first check catches null and "", and the second catches whitespace, e.g. "  " trims
        // to "" and returns false.
        return !StringUtils.isEmpty(str) && !StringUtils.isEmpty(str.trim());

    }

    /**
     * Blank or malformed entries are skipped, so the result may be empty even when nodes is not.
     */
    private List<RedisNode> getNodeList(List<String> nodes){
        // Never returns null, so callers can pass the result to setClusterNodes or setSentinels
        // without a check.
        List<RedisNode> nodeList = new ArrayList<>();
        if(!CollectionUtils.isEmpty(nodes)){
            for(String node: nodes){
                if(isNotEmpty(node)) {
                    RedisNode redisNode = getRedisNode(node);
                    if(null != redisNode){
                        nodeList.add(redisNode);
                    }
                }
            }
        }
        return nodeList;
    }

    /**
     * Splits "host:port" on ':'. Extra segments are ignored, so "h:1:2" gives h and 1. Returns
     * null if there is no colon, if host is blank or if port is not a number.
     */
    private RedisNode getRedisNode(String node){
        // The string is trimmed before splitting, so " h:6379 " becomes host h and port 6379.
        String[] nodeObj = node.trim().split(":");
        if(nodeObj.length > 1){
            String host = nodeObj[0];
            String port = nodeObj[1];
            // The port passes the digit check and is trimmed before parsing. A digit string beyond
            // int range, such as "99999999999", makes Integer.valueOf throw NumberFormatException
            // instead of returning null.
            return (isNotEmpty(host) && port.trim().matches("\\d+"))? new RedisNode(host,Integer.valueOf(port.trim())): null;
        }
        return null;
    }
}
