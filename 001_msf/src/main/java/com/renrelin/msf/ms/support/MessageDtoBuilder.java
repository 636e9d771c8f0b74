/*
 * Builds a MessageDto through chained calls: each with-method copies its argument onto the one
 * MessageDto created with the builder and returns the builder so calls can continue. build() hands
 * back that same instance, not a copy, so a with-call made after build still changes the dto
 * already returned, and reusing the builder yields the same object again.
 */
package com.renrelin.msf.ms.support;

import com.renrelin.msf.ms.model.message.dto.MessageDto;

import java.util.List;
import java.util.Map;

/**
 * 消息dto构建器，用于快速构建消息dto
 */
public class MessageDtoBuilder {
    private MessageDto message = new MessageDto();

    public MessageDtoBuilder withTemplateCode(String templateCode) {
        message.setTemplateCode(templateCode);
        return this;
    }

    public MessageDtoBuilder withToUserIds(List<Long> toUserIds) {
        message.setReceiverIds(toUserIds);
        return this;
    }

    public MessageDtoBuilder withToRegisterIds(List<String> toRegisterIds) {
        message.setRegisterIds(toRegisterIds);
        return this;
    }

    /**
     * The list is copied into an array of exactly its size, so two phones give a String[2] and an
     * empty list an empty array; a null list fails on size().
     */
    public MessageDtoBuilder withReceiverPhones(List<String> toPhones) {
        String[] phones = new String[toPhones.size()];
        toPhones.toArray(phones);
        message.setReceiverPhones(phones);
        return this;
    }

    public MessageDtoBuilder withPersistent(Boolean presistent) {
        message.setPersistent(presistent);
        return this;
    }

    public MessageDtoBuilder withScopes(Byte[] scopes) {
        message.setScope(scopes);
        return this;
    }

    public MessageDtoBuilder withTemplateParams(Map<String, Object> params) {
        message.setParamsMap(params);
        return this;
    }

    public MessageDtoBuilder withSender(String sender) {
        message.setSender(sender);
        return this;
    }

    public MessageDtoBuilder withSenderId(Long senderId) {
        message.setSenderId(senderId);
        return this;
    }

    public MessageDto build(){
        return message;
    }
}
