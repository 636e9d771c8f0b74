/*
 * Fills in a MessageDto through chained setters so callers such as MessageUtil can assemble a
 * message in one expression.
 */
package com.renrelin.msf.ms.support;

import com.renrelin.msf.ms.model.message.dto.MessageDto;

import java.util.List;
import java.util.Map;

public class MessageDtoBuilder {
    /**
     * Created once per builder and filled in place; build hands back this same object, not a copy.
     */
    private MessageDto message;

    public MessageDtoBuilder() {
        message = new MessageDto();
    }

    public MessageDtoBuilder withTemplateCode(String templateCode) {
        message.setTemplateCode(templateCode);
        return this;
    }

    public MessageDtoBuilder withToUserIds(List<String> toUserIds) {
        message.setReceiverIds(toUserIds);
        return this;
    }

    public MessageDtoBuilder withToRegisterIds(List<String> toRegisterIds) {
        message.setRegisterIds(toRegisterIds);
        return this;
    }

    /**
     * The list is copied into an array sized to its length because the DTO stores phones as
     * String[]; a null list throws a NullPointerException here.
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

    public MessageDtoBuilder withSenderId(String senderId) {
        message.setSenderId(senderId);
        return this;
    }

    /**
     * Calling with methods after build still changes the returned dto, since both refer to one
     * object.
     */
    public MessageDto build() {
        return message;
    }
}
