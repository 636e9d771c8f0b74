/*
 * Builds message-service requests and publishes them through the inherited sendMessage on the
 * exchange "exchange.common.messages". A request either sends a templated message or deletes one
 * by its message id. The static entry points reach the Spring bean through the field set in init,
 * so they need the context to have created it first. Sending uses the routing key
 * "topic.common.messages" and deletion uses "topic.common.messages.delete". Both bodies are a
 * MessageDto, so the receiving side tells the two apart by routing key.
 */
package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.ms.model.message.dto.MessageDto;
import com.renrelin.msf.ms.model.mq.dto.MqDto;
import com.renrelin.msf.ms.utils.MqUtil;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 消息模块使用类
 * 发送消息使用
 */
@Component
public class MsUtils extends MqUtil
{
    private static MsUtils msUtils;

    @PostConstruct
    public void init(){
        msUtils = this;
    }

    /**
     * 删除待办/消息 by messageId
     * @param messageId
     */
    public static void removeMessage(String messageId) {
        // Only the message id is set; the delete request carries no other fields.
        MessageDto message = new MessageDto();
        message.setMessageId(messageId);
        msUtils.remove(message);
    }

    /**
     * 由系统发出的简单消息
     *
     * @param templateCode 消息模板ID
     * @param params       消息模板参数
     * @param toUser       接收人ID
     * @param toUserName   接收人名称
     */
    public static void sendTemplateMessage(String templateCode, Map<String, Object> params, String toUser, String toUserName) {
        MessageDto message = new MessageDto();
        message.setTemplateCode(templateCode);
        message.setParamsMap(params);
        message.setReceiverId(toUser);
        message.setReceiver(toUserName);
        //发送人
        UserInfo loggedInUser = UserUtils.getLoggedInUser();
        // Without a logged-in user the message goes out with no sender set. The cast needs the
        // user id to be a String or null, or it throws ClassCastException.
        if (null != loggedInUser) {
            message.setSenderId((String) loggedInUser.getId());
            message.setSender(loggedInUser.getFullName());
        }
        msUtils.send(message);
    }

    /**
     * 发送消息,发送rabbit消息到ms消息服务
     * @param message
     */
    private void send(MessageDto message) {
        sendMessage(getMqDto(message));
    }

    /**
     * 删除消息,发送rabbit删除消息到ms消息服务
     * @param message
     */
    private void remove(MessageDto message) {
        sendMessage(getMqDto(message,"topic.common.messages.delete"));
    }

    /**
     * 构造消息DTO
     * @param message
     * @return
     */
    protected MqDto getMqDto(MessageDto message) {
        // Same as the two-argument form, but with the routing key fixed to the send key.
        MqDto mq = new MqDto();
        mq.setExchange("exchange.common.messages");
        mq.setRoutingKey("topic.common.messages");
        mq.setBody(message);
        return mq;
    }

    /**
     * 构造消息队列
     * @param message
     * @param routingKey
     * @return
     */
    protected MqDto getMqDto(MessageDto message, String routingKey) {
        MqDto mq = new MqDto();
        mq.setExchange("exchange.common.messages");
        mq.setRoutingKey(routingKey);
        mq.setBody(message);
        return mq;
    }
}
