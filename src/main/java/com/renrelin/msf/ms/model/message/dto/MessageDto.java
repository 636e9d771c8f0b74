/*
 * Mutable carrier for one message request. It holds a template code with parameters, a sender,
 * receivers given singly, as a list or as phone numbers, device register ids, a persistence flag
 * and scope codes. Every field starts null, and each setter stores exactly what it receives.
 */
package com.renrelin.msf.ms.model.message.dto;

import java.util.List;
import java.util.Map;

/**
 * 发给消息服务的消息：模板、参数、接收人和发送范围（MessageTypeEnum 的 id）
 */
public class MessageDto {

    private String messageId;

    private String templateCode;

    /**
     * Values are Objects, so any type can be passed; the map is kept by reference, and later
     * changes to it show here.
     */
    private Map<String, Object> paramsMap;

    private String senderId;

    private String sender;

    private String receiverId;

    private String receiver;

    /**
     * Both the single receiverId and this list may be set; this class does not reconcile them or
     * remove duplicates.
     */
    private List<String> receiverIds;

    private List<String> registerIds;

    /**
     * The array is stored and returned by reference, so edits made through either side change this
     * message.
     */
    private String[] receiverPhones;

    /**
     * Boxed Boolean, so null (unset) stays distinct from false.
     */
    private Boolean persistent;

    /**
     * Boxed Byte[], so an element can be null and each code lies in -128 to 127; the array is kept
     * by reference.
     */
    private Byte[] scope;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public List<String> getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(List<String> receiverIds) {
        this.receiverIds = receiverIds;
    }

    public List<String> getRegisterIds() {
        return registerIds;
    }

    public void setRegisterIds(List<String> registerIds) {
        this.registerIds = registerIds;
    }

    public String[] getReceiverPhones() {
        return receiverPhones;
    }

    public void setReceiverPhones(String[] receiverPhones) {
        this.receiverPhones = receiverPhones;
    }

    public Boolean getPersistent() {
        return persistent;
    }

    public void setPersistent(Boolean persistent) {
        this.persistent = persistent;
    }

    public Byte[] getScope() {
        return scope;
    }

    public void setScope(Byte[] scope) {
        this.scope = scope;
    }
}
