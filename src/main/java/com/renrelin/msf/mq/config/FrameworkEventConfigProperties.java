/*
 * Holds the settings bound from the framework.event prefix: a single middleware type, a list of
 * types, event names to ignore, and nested RabbitMQ, Kafka and TDMQ groups. The nested groups are
 * final and created here, so binding fills their fields in place rather than replacing them, and
 * their getters never return null. The list fields start as empty lists, though their setters
 * accept whatever is bound, including null.
 */
package com.renrelin.msf.mq.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("framework.event")
public class FrameworkEventConfigProperties {

    /**
     * Single middleware choice; null until bound, since no default is set.
     * FrameworkEventListenerConfigUtils names its key framework.event.type.
     */
    private MiddlewareType type;

    /**
     * Several middleware choices at once, bound from framework.event.types; Spring converts each
     * entry to a MiddlewareType by name, e.g. kafka to KAFKA.
     */
    private List<MiddlewareType> types = new ArrayList<>();


    /**
     * Simple class names of events to skip, matched exactly by
     * FrameworkEventListenerConfigUtils.hasIgnoreEvent; an entry holding a fully qualified name
     * never matches, because getSimpleName is what gets compared.
     */
    private List<String> ignoreEvents = new ArrayList<>();

    private final RabbitMQ rabbitmq = new RabbitMQ();

    private final Kafka kafka = new Kafka();

    private final TDMQ tdmq = new TDMQ();


    /**
     * Returns the live list, so callers that add to it change the bound configuration.
     */
    public List<MiddlewareType> getTypes() {
        return types;
    }

    public void setTypes(List<MiddlewareType> types) {
        this.types = types;
    }

    public MiddlewareType getType() {
        return type;
    }

    public void setType(MiddlewareType type) {
        this.type = type;
    }

    public List<String> getIgnoreEvents() {
        return ignoreEvents;
    }

    public void setIgnoreEvents(List<String> ignoreEvents) {
        this.ignoreEvents = ignoreEvents;
    }

    /**
     * Returns the same nested instance every time; there is no setter, so the group cannot be
     * swapped out.
     */
    public RabbitMQ getRabbitmq() {
        return rabbitmq;
    }

    public Kafka getKafka() {
        return kafka;
    }

    public TDMQ getTdmq() {
        return tdmq;
    }

    /**
     * RabbitMQ exchange and routing key naming settings; all null unless configured, so code using
     * them must handle a missing prefix or suffix.
     */
    public static class RabbitMQ {

        //交换机前缀
        private String exchangePrefix;

        //交换机后缀
        private String exchangeSuffix;

        //路由前缀
        private String routingKeyPrefix;

        //路由后缀
        private String routingKeySuffix;

        //默认交换机
        private String defaultExchange;

        public String getExchangePrefix() {
            return exchangePrefix;
        }

        public void setExchangePrefix(String exchangePrefix) {
            this.exchangePrefix = exchangePrefix;
        }

        public String getExchangeSuffix() {
            return exchangeSuffix;
        }

        public void setExchangeSuffix(String exchangeSuffix) {
            this.exchangeSuffix = exchangeSuffix;
        }

        public String getRoutingKeyPrefix() {
            return routingKeyPrefix;
        }

        public void setRoutingKeyPrefix(String routingKeyPrefix) {
            this.routingKeyPrefix = routingKeyPrefix;
        }

        public String getRoutingKeySuffix() {
            return routingKeySuffix;
        }

        public void setRoutingKeySuffix(String routingKeySuffix) {
            this.routingKeySuffix = routingKeySuffix;
        }

        public String getDefaultExchange() {
            return defaultExchange;
        }

        public void setDefaultExchange(String defaultExchange) {
            this.defaultExchange = defaultExchange;
        }
    }

    /**
     * Kafka topic and key naming settings, plus a fixed event topic; all null unless configured.
     */
    public static class Kafka {

        //事件队列前缀
        private String topicPrefix;

        //事件队列后缀
        private String topicSuffix;

        //路由前缀
        private String keyPrefix;

        //路由后缀
        private String keySuffix;

        //事件队列
        private String eventTopic;

        public String getTopicPrefix() {
            return topicPrefix;
        }

        public void setTopicPrefix(String topicPrefix) {
            this.topicPrefix = topicPrefix;
        }

        public String getTopicSuffix() {
            return topicSuffix;
        }

        public void setTopicSuffix(String topicSuffix) {
            this.topicSuffix = topicSuffix;
        }

        public String getKeyPrefix() {
            return keyPrefix;
        }

        public void setKeyPrefix(String keyPrefix) {
            this.keyPrefix = keyPrefix;
        }

        public String getKeySuffix() {
            return keySuffix;
        }

        public void setKeySuffix(String keySuffix) {
            this.keySuffix = keySuffix;
        }

        public String getEventTopic() {
            return eventTopic;
        }

        public void setEventTopic(String eventTopic) {
            this.eventTopic = eventTopic;
        }
    }

    /**
     * TDMQ connection settings (service URL, listener name, token), naming prefixes and a retry
     * limit.
     */
    public static class TDMQ {

        //tdmq地址
        private String serviceUrl;

        //tdmq listener
        private String listenerName;

        //tdmq token
        private String token;

        //tdmq前缀
        private String prefix;

        /**
         * Topic name prefix, kept apart from the general prefix field; both are null unless
         * configured.
         */
        private String topicPrefix;

        /**
         * Retry limit defaults to 16 when framework.event.tdmq.max-retries is not set; being an
         * Integer, a bound null would clear it.
         */
        private Integer maxRetries = 16;

        //订阅组后缀
        private String subscriptionSuffix;

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getListenerName() {
            return listenerName;
        }

        public void setListenerName(String listenerName) {
            this.listenerName = listenerName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getTopicPrefix() {
            return topicPrefix;
        }

        public void setTopicPrefix(String topicPrefix) {
            this.topicPrefix = topicPrefix;
        }

        public Integer getMaxRetries() {
            return maxRetries;
        }

        public void setMaxRetries(Integer maxRetries) {
            this.maxRetries = maxRetries;
        }

        public String getSubscriptionSuffix() {
            return subscriptionSuffix;
        }

        public void setSubscriptionSuffix(String subscriptionSuffix) {
            this.subscriptionSuffix = subscriptionSuffix;
        }
    }
}
