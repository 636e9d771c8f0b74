/*
 * Builds the Redisson Config and RedissonClient beans behind the lock factory, for when
 * commons.lock.type is REDISSON or unset. The public config() bean picks one source in a fixed
 * order: a JSON file, a YAML file, or the properties. The properties route goes through the
 * private config(Boolean, Boolean), which takes tuning values from RedissonProperties and the
 * password, node list, flags and sentinel master from RedisProperties. redissonClient turns the
 * chosen Config into a client, and lockFactory wraps whichever RedissonClient bean exists in a
 * RedissonFactory. Every builder method reads the same two injected property holders.
 */
package com.renrelin.msf.commons.lock.redisson;

import com.renrelin.msf.commons.cache.RedisProperties;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.Codec;
import org.redisson.config.ClusterServersConfig;
import org.redisson.config.Config;
import org.redisson.config.ReadMode;
import org.redisson.config.SentinelServersConfig;
import org.redisson.config.SingleServerConfig;
import org.redisson.config.SslProvider;
import org.redisson.config.SubscriptionMode;
import org.redisson.connection.balancer.LoadBalancer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ResourceUtils;

/**
 * Same default as LockProperties: active for REDISSON or when commons.lock.type is missing.
 */
@Configuration
@ConditionalOnProperty(value = "commons.lock.type", havingValue = "REDISSON", matchIfMissing = true)
@EnableConfigurationProperties(RedissonProperties.class)
public class RedissonConfig {

    /**
     * Used for two things only: the warning when building from properties fails, and the debug
     * dump of the config a client is created from.
     */
    private final Logger logger = LoggerFactory.getLogger(RedissonConfig.class);

    /**
     * Holds thread counts, the codec class name, the config-file paths and one tuning block per
     * server mode.
     */
    @Autowired
    private RedissonProperties redissonProperties;

    /**
     * Holds the cluster and sentinel flags, the password, the sentinel master name, and the node
     * list used when the Redisson-specific addresses are empty.
     */
    @Autowired
    private RedisProperties redisProperties;

    /**
     * Only called when the JSON path is non-empty, so getJson() is never blank here.
     */
    private Config configJson() throws IOException {
        // ResourceUtils accepts both "classpath:" and plain file paths, but the file must exist on
        // the file system, not only inside a jar.
        File file = ResourceUtils.getFile(redissonProperties.getConfigFile().getJson());

        // The file is the whole configuration: nothing from either property holder, not even the
        // password, is applied on top of it.
        return Config.fromJSON(file);
    }

    /**
     * 根据属性构建集群、哨兵或单机模式的配置
     */
    private Config config(Boolean cluster, Boolean sentinel) throws IOException {
        // Cluster takes precedence over sentinel. A null flag counts as false, so with both unset
        // the single-server branch is used.
        Config config = new Config();
        // Any exception in this block stops the builder chain; it is logged with the settings
        // applied so far and thrown, so no client is made from a partly built config.
        try {
            // Threads, Netty threads and the codec are set before the mode branch, so they apply
            // to cluster, sentinel and single-server alike.
            config.setThreads(redissonProperties.getThreads());
            config.setNettyThreads(redissonProperties.getNettyThreads());
            // The codec is created by reflection from its class name and needs a public no-arg
            // constructor.
            config.setCodec((Codec) Class.forName(redissonProperties.getCodec()).newInstance());
            if (cluster != null && cluster) {
                // Redisson's own cluster addresses win; the shared Redis node list is used only
                // when this list is null or empty.
                List<String> nodes = redissonProperties.getClusterServersConfig().getNodeAddresses();
                if (CollectionUtils.isEmpty(nodes)) {
                    // If this list is null as well, the stream call below throws
                    // NullPointerException, which surfaces as the IllegalStateException from the
                    // catch.
                    nodes = redisProperties.getNodes();
                }

                nodes = nodes.stream().map(node -> "redis://" + node).collect(Collectors.toList());

                // Some property names differ from the setters they feed: pingTimeout goes to the
                // ping interval and reconnectionTimeout to the failed-slave reconnection interval.
                // The load balancer is built by reflection and needs a public no-arg constructor.
                // The ReadMode string must match an enum constant.
                config.useClusterServers()
                        .setIdleConnectionTimeout(redissonProperties.getClusterServersConfig().getIdleConnectionTimeout()) //连接空闲超时，单位：毫秒
                        .setPingConnectionInterval(redissonProperties.getClusterServersConfig().getPingTimeout())
                        .setConnectTimeout(redissonProperties.getClusterServersConfig().getConnectTimeout()) // 连接超时
                        .setTimeout(redissonProperties.getClusterServersConfig().getTimeout()) // 等待节点回复命令的时间。
                        .setRetryAttempts(redissonProperties.getClusterServersConfig().getRetryAttempts())
                        .setRetryInterval(redissonProperties.getClusterServersConfig().getRetryInterval())
                        .setFailedSlaveReconnectionInterval(redissonProperties.getClusterServersConfig().getReconnectionTimeout())
                        .setPassword(redisProperties.getPassword())
                        .setSubscriptionsPerConnection(redissonProperties.getClusterServersConfig().getSubscriptionsPerConnection())
                        .setClientName(redissonProperties.getClusterServersConfig().getClientName())
                        .setLoadBalancer((LoadBalancer) Class.forName(redissonProperties.getClusterServersConfig().getLoadBalancer()).newInstance())
                        .setSubscriptionConnectionMinimumIdleSize(redissonProperties.getClusterServersConfig().getSubscriptionConnectionMinimumIdleSize())
                        .setSubscriptionConnectionPoolSize(redissonProperties.getClusterServersConfig().getSubscriptionConnectionPoolSize())
                        .setSlaveConnectionMinimumIdleSize(redissonProperties.getClusterServersConfig().getSlaveConnectionMinimumIdleSize())
                        .setSlaveConnectionPoolSize(redissonProperties.getClusterServersConfig().getSlaveConnectionPoolSize())
                        .setMasterConnectionMinimumIdleSize(redissonProperties.getClusterServersConfig().getMasterConnectionMinimumIdleSize())
                        .setMasterConnectionPoolSize(redissonProperties.getClusterServersConfig().getMasterConnectionPoolSize())
                        .setReadMode(ReadMode.valueOf(redissonProperties.getClusterServersConfig().getReadMode()))
                        .setScanInterval(redissonProperties.getClusterServersConfig().getScanInterval())
                        .addNodeAddress(nodes.toArray(new String[0]));
            } else if (sentinel != null && sentinel) {
                // Sentinel mode takes the master name from RedisProperties and the sentinel
                // addresses from the same list-or-fallback rule as cluster mode. Unlike cluster
                // mode, it also sets a database index and SSL settings.
                List<String> nodes = redissonProperties.getSentinelServersConfig().getNodeAddresses();
                if (CollectionUtils.isEmpty(nodes)) {
                    // A null fallback list fails in the same way as in the cluster branch.
                    nodes = redisProperties.getNodes();
                }

                nodes = nodes.stream().map(node -> "redis://" + node).collect(Collectors.toList());

                // ReadMode, SubscriptionMode and SslProvider values must match enum constant names
                // exactly, or valueOf throws.
                config.useSentinelServers()
                        .setMasterName(redisProperties.getSentinelMaster())
                        .addSentinelAddress(nodes.toArray(new String[0]))
                        .setReadMode(ReadMode.valueOf(redissonProperties.getSentinelServersConfig().getReadMode()))
                        .setSubscriptionMode(SubscriptionMode.valueOf(redissonProperties.getSentinelServersConfig().getSubscriptionMode()))
                        .setLoadBalancer((LoadBalancer) Class.forName(redissonProperties.getSentinelServersConfig().getLoadBalancer()).newInstance())
                        .setSubscriptionConnectionMinimumIdleSize(redissonProperties.getSentinelServersConfig().getSubscriptionConnectionMinimumIdleSize())
                        .setSubscriptionConnectionPoolSize(redissonProperties.getSentinelServersConfig().getSubscriptionConnectionPoolSize())
                        .setSlaveConnectionMinimumIdleSize(redissonProperties.getSentinelServersConfig().getSlaveConnectionMinimumIdleSize())
                        .setSlaveConnectionPoolSize(redissonProperties.getSentinelServersConfig().getSlaveConnectionPoolSize())
                        .setMasterConnectionMinimumIdleSize(redissonProperties.getSentinelServersConfig().getMasterConnectionMinimumIdleSize())
                        .setMasterConnectionPoolSize(redissonProperties.getSentinelServersConfig().getMasterConnectionPoolSize())
                        .setIdleConnectionTimeout(redissonProperties.getSentinelServersConfig().getIdleConnectionTimeout())
                        .setConnectTimeout(redissonProperties.getSentinelServersConfig().getConnectTimeout())
                        .setTimeout(redissonProperties.getSentinelServersConfig().getTimeout())
                        .setRetryAttempts(redissonProperties.getSentinelServersConfig().getRetryAttempts())
                        .setRetryInterval(redissonProperties.getSentinelServersConfig().getRetryInterval())
                        .setFailedSlaveReconnectionInterval(redissonProperties.getSentinelServersConfig().getReconnectionTimeout())
                        .setDatabase(redissonProperties.getSentinelServersConfig().getDatabase())
                        .setPassword(redisProperties.getPassword())
                        .setSubscriptionsPerConnection(redissonProperties.getSentinelServersConfig().getSubscriptionsPerConnection())
                        .setClientName(redissonProperties.getSentinelServersConfig().getClientName())
                        .setSslEnableEndpointIdentification(redissonProperties.getSentinelServersConfig().getSslEnableEndpointIdentification())
                        .setSslProvider(SslProvider.valueOf(redissonProperties.getSentinelServersConfig().getSslProvider()))
                        .setSslTruststore(toUrl(redissonProperties.getSentinelServersConfig().getSslTruststore()))
                        .setSslTruststorePassword(redissonProperties.getSentinelServersConfig().getSslTruststorePassword())
                        .setSslKeystore(toUrl(redissonProperties.getSentinelServersConfig().getSslKeystore()))
                        .setSslKeystorePassword(redissonProperties.getSentinelServersConfig().getSslKeystorePassword());
            } else {
                // Single-server mode is the fallback whenever neither cluster nor sentinel is
                // TRUE.
                config.useSingleServer()
                        .setIdleConnectionTimeout(redissonProperties.getSingleServerConfig().getIdleConnectionTimeout())
                        .setPingConnectionInterval(redissonProperties.getSingleServerConfig().getPingTimeout())
                        .setConnectTimeout(redissonProperties.getSingleServerConfig().getConnectTimeout())
                        .setTimeout(redissonProperties.getSingleServerConfig().getTimeout())
                        .setRetryAttempts(redissonProperties.getSingleServerConfig().getRetryAttempts())
                        .setRetryInterval(redissonProperties.getSingleServerConfig().getRetryInterval())
                        .setPassword(redisProperties.getPassword())
                        .setSubscriptionsPerConnection(redissonProperties.getSingleServerConfig().getSubscriptionsPerConnection())
                        .setClientName(redissonProperties.getSingleServerConfig().getClientName())
                        .setAddress(StringUtils.isNotBlank(redissonProperties.getSingleServerConfig().getAddress()) ?
                                "redis://" + redissonProperties.getSingleServerConfig().getAddress() : "redis://" + redisProperties.getNodes().get(0))
                        .setSubscriptionConnectionMinimumIdleSize(redissonProperties.getSingleServerConfig().getSubscriptionConnectionMinimumIdleSize())
                        .setSubscriptionConnectionPoolSize(redissonProperties.getSingleServerConfig().getSubscriptionConnectionPoolSize())
                        .setConnectionMinimumIdleSize(redissonProperties.getSingleServerConfig().getConnectionMinimumIdleSize())
                        .setDatabase(redissonProperties.getSingleServerConfig().getDatabase())
                        .setDnsMonitoringInterval(Boolean.TRUE.equals(redissonProperties.getSingleServerConfig().getDnsMonitoring()) ? redissonProperties.getSingleServerConfig().getDnsMonitoringInterval().longValue() : -1L);
            }
        } catch (Exception e) {
            // Serialises whatever was applied before the failure.
            logger.warn("Configuration of Redisson is not correctly: {}", config.toJSON(), e);
            // The unchecked wrapper fails creation of the config bean at startup and keeps the
            // original exception as its cause.
            throw new IllegalStateException("Configuration of Redisson is not correct", e);
        }

        // Reached only when every setter in the chosen branch succeeded, so the returned config is
        // set up for exactly one server mode.
        return config;
    }

    /**
     * An SSL store that is not set stays unset.
     */
    private static URL toUrl(String path) throws MalformedURLException {
        // Either value must be an absolute URI, such as file:/path/store.jks. A relative path like
        // certs/store.jks passes URI.create but makes toURL throw IllegalArgumentException.
        // Because the call sits inside the builder's try block, either failure is wrapped there.
        return path == null ? null : URI.create(path).toURL();
    }

    /**
     * Reached only when the JSON path is empty and the YAML path is not.
     */
    private Config configYaml() throws IOException {
        File file = ResourceUtils.getFile(redissonProperties.getConfigFile().getYaml());

        // As with JSON, the file replaces all property-based settings.
        return Config.fromYAML(file);
    }

    /**
     * A user-defined Config bean replaces everything this method builds.
     */
    @Bean
    @ConditionalOnMissingBean
    public Config config() throws IOException {
        Config config;
        // Precedence: JSON file first, then YAML file, then the individual properties. A non-empty
        // path wins even if the file cannot be read, and the IOException propagates.
        if (!StringUtils.isEmpty(redissonProperties.getConfigFile().getJson())) {
            config = configJson();
        } else if (!StringUtils.isEmpty(redissonProperties.getConfigFile().getYaml())) {
            config = configYaml();
        } else {
            // The flags are passed as they are, possibly null; the private builder counts null as
            // false and falls back to single-server mode.
            config = config(redisProperties.getCluster(), redisProperties.getSentinel());
        }

        return config;
    }

    /**
     * shutdown releases Redisson's threads and connections when the context closes.
     */
    @Bean(destroyMethod = "shutdown")
    @ConditionalOnMissingBean
    public RedissonClient redissonClient(Config config) throws IOException {
        // The config is logged at debug level, so none of this appears at the default log level.
        logger.debug("create RedissonClient, config is : {}", config.toJSON());
        // The client is created from whichever Config bean is in the context, which may be a
        // user-defined one instead of the bean above.
        return Redisson.create(config);
    }

    /**
     * Built on whichever RedissonClient bean is present, either the one above or a user-supplied
     * one.
     */
    @Bean
    public RedissonFactory lockFactory(RedissonClient redissonClient) {
        // Unlike the two beans above, this one has no ConditionalOnMissingBean, so it is
        // registered whenever this configuration class is active.
        return new RedissonFactory(redissonClient);
    }
}
