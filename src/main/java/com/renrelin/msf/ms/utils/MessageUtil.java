/*
 * Offers static helpers that wrap a MessageDto in an MqDto aimed at the common message exchange
 * and publish it through the inherited MqUtil.sendMessage. SMS, push and in-app messages are built
 * through MessageDtoBuilder with a one-element scope of the matching MessageTypeEnum id; removal
 * sends a dto carrying only the message id on the delete routing key.
 */
package com.renrelin.msf.ms.utils;

import com.renrelin.msf.ms.model.MqConstants;
import com.renrelin.msf.ms.model.message.MessageTypeEnum;
import com.renrelin.msf.ms.model.message.dto.MessageDto;
import com.renrelin.msf.ms.model.mq.dto.MqDto;
import com.renrelin.msf.ms.support.MessageDtoBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class MessageUtil extends MqUtil {
    private static MessageUtil messageUtil;
    @PostConstruct
    public void init() {
        messageUtil = this;
    }


    public static void removeMessage(String messageId){
        MessageDto message = new MessageDto();
        message.setMessageId(messageId);
        messageUtil.remove(message);
    }

    /**
     * Builds the dto directly and sets no scope or persistence flag, leaving those at the dto's
     * defaults.
     */
    public static void sendTemplateMessage(String templateCode, Map<String, Object> params, String toUser, String toUserName) {
        MessageDto message = new MessageDto();
        message.setTemplateCode(templateCode);
        message.setParamsMap(params);
        message.setReceiverId(toUser);
        message.setReceiver(toUserName);
        messageUtil.send(message);
    }

    public static void sendMessage(MessageDto messageDto){
        messageUtil.send(messageDto);
    }

    /**
     * Marked non-persistent and scoped to SMS id 2, with recipients given as phone numbers, not
     * user ids.
     */
    public static void sendSms(List<String> receiverPhones,String templateCode, Map<String, Object> params){
        MessageDto message = new MessageDtoBuilder()
                .withPersistent(false)
                .withReceiverPhones(receiverPhones)
                .withTemplateCode(templateCode)
                .withTemplateParams(params)
                .withScopes(new Byte[]{MessageTypeEnum.SMS.getId()})
                .build();
        messageUtil.send(message);
    }

    /**
     * appType is stored under the "application" key of params, so a caller's non-null map is
     * modified in place.
     */
    public static void sendApn(List<String> userIds, String templateCode, Map<String, Object> params, String appType) {
        if (null == params) {
            params = new HashMap<>();
        }
        params.put("application", appType);
        MessageDto message = new MessageDtoBuilder()
                .withPersistent(false)
                .withToUserIds(userIds)
                .withTemplateCode(templateCode)
                .withTemplateParams(params)
                .withScopes(new Byte[]{MessageTypeEnum.APNS.getId()})
                .build();
        messageUtil.send(message);
    }

    /**
     * Only this helper marks the message persistent and records a sender, scoping it to MESSAGE id
     * 3.
     */
    public static void sendMessage(String senderId, List<String> receiverIds, String templateCode, Map<String, Object> params){
        MessageDto message = new MessageDtoBuilder()
                .withPersistent(true)
                .withToUserIds(receiverIds)
                .withTemplateCode(templateCode)
                .withTemplateParams(params)
                .withSenderId(senderId)
                .withScopes(new Byte[]{MessageTypeEnum.MESSAGE.getId()})
                .build();
        messageUtil.send(message);
    }


    private void send(MessageDto messageDto){
        this.sendMessage(getMqDto(messageDto));
    }

    private void remove(MessageDto messageDto){
        // Uses the delete routing key on the same exchange as ordinary sends.
        this.sendMessage(getMqDto(messageDto, "topic.common.messages.delete"));
    }

    protected MqDto getMqDto(MessageDto dto){
        MqDto mq = new MqDto();
        mq.setExchange(MqConstants.EXCHANGE_COMMON_MESSAGE);
        mq.setRoutingKey("topic.common.messages");
        mq.setBody(dto);
        return mq;
    }

    protected MqDto getMqDto(MessageDto dto, String routingKey){
        MqDto mq = new MqDto();
        mq.setExchange(MqConstants.EXCHANGE_COMMON_MESSAGE);
        mq.setRoutingKey(routingKey);
        mq.setBody(dto);
        return mq;
    }


}
