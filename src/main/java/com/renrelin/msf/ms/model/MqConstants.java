/*
 * Holds the RabbitMQ exchange and queue names shared by the messaging and task senders, grouped as
 * message, log and task families.
 */
package com.renrelin.msf.ms.model;

/**
 * MessageUtil and TaskUtil take only the exchange names from here; the routing keys they publish
 * with ("topic.common...") are literal strings in those classes, not these queue names, so
 * renaming a queue here does not change what they send.
 */
public class MqConstants {
    /**
     *消息类 交换机
     */
    public static final String EXCHANGE_COMMON_MESSAGE="exchange.common.messages";

    /**
     * 消息队列
     */
    public static final String QUEUE_COMMON_MESSAGES="queue.common.messages";
    /**
     * 消息隐藏队列
     */
    public static final String QUEUE_COMMON_MESSAGES_DELETE="queue.common.messages.delete";
    /**
     * 消息到ws
     */
    public static final String QUEUE_COMMON_MESSAGES_WS="queue.common.messages.ws";
    /**
     * 消息到push
     */
    public static final String QUEUE_COMMON_PUSH="queue.common.push";
    /**
     * 消息到sms
     */
    public static final String QUEUE_COMMON_SMS="queue.common.sms";


    /**
     * 日志类交换机
     */
    public static final String EXCHANGE_COMMON_LOG="exchange.common.logs";
    /**
     * 后台日志队列
     */
    public static final String QUEUE_COMMON_LOGS="queue.common.logs";
    /**
     * 数据日志队列
     */
    public static final String QUEUE_COMMON_DATA_LOGS="queue.common.data_logs";

    /**
     * 任务类交换机
     */
    public static final String EXCHANGE_COMMON_TASK="exchange.common.tasks";
    /**
     * 任务完成
     */
    public static final String QUEUE_COMMON_TASK_DONE = "queue.common.task.done";
    /**
     * 任务创建
     */
    public static final String QUEUE_COMMON_TASK_CREATE = "queue.common.task.create";
    /**
     * 任务删除
     */
    public static final String QUEUE_COMMON_TASK_DELETE = "queue.common.task.delete";
    /**
     * 任务修改
     */
    public static final String QUEUE_COMMON_TASK_CHANGE = "queue.common.task.change";

}
