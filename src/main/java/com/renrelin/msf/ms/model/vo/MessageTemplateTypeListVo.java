/*
 * Carries one row of a message-reminder list back to callers: the receiver, the template type's
 * id, name and code, the message title and content, a free-form payload map, and an unread count.
 * It is a plain bean with no logic. The no-arg constructor leaves every field null, and the
 * all-args constructor fills them in one step.
 */
package com.renrelin.msf.ms.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@ApiModel(description = "消息提醒返回封装")
public class MessageTemplateTypeListVo {

    @ApiModelProperty(value = "接收人id")
    private Long receiverId;

    @ApiModelProperty(value = "模板id")
    private Long templateTypeId;

    @ApiModelProperty(value = "模板名称")
    private String templateTypeName;

    @ApiModelProperty(value = "模板代码")
    private String templateTypeCode;

    /**
     * The constructor and setter store the given map reference as is, and getPayLoad returns that
     * same reference, so changes made through either side are visible to the other.
     */
    @ApiModelProperty(value = "消息明细")
    private Map<String,Object> payLoad;

    @ApiModelProperty(value = "消息标题")
    private String messageTitle;

    @ApiModelProperty(value = "消息内容")
    private String messageContent;

    /**
     * Boxed Integer, so an unset count is null rather than zero.
     */
    @ApiModelProperty(value = "消息未读数量")
    private Integer unreadNumber;

    public MessageTemplateTypeListVo() {
    }

    /**
     * Arguments follow field order, and receiverId and templateTypeId are both Long while the four
     * text fields are all String, so a swapped argument compiles without error.
     */
    public MessageTemplateTypeListVo(Long receiverId, Long templateTypeId, String templateTypeName, String templateTypeCode, Map<String, Object> payLoad, String messageTitle, String messageContent, Integer unreadNumber) {
        this.receiverId = receiverId;
        this.templateTypeId = templateTypeId;
        this.templateTypeName = templateTypeName;
        this.templateTypeCode = templateTypeCode;
        this.payLoad = payLoad;
        this.messageTitle = messageTitle;
        this.messageContent = messageContent;
        this.unreadNumber = unreadNumber;
    }

    public Map<String, Object> getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(Map<String, Object> payLoad) {
        this.payLoad = payLoad;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public Long getTemplateTypeId() {
        return templateTypeId;
    }

    public void setTemplateTypeId(Long templateTypeId) {
        this.templateTypeId = templateTypeId;
    }

    public String getTemplateTypeName() {
        return templateTypeName;
    }

    public void setTemplateTypeName(String templateTypeName) {
        this.templateTypeName = templateTypeName;
    }

    public String getTemplateTypeCode() {
        return templateTypeCode;
    }

    public void setTemplateTypeCode(String templateTypeCode) {
        this.templateTypeCode = templateTypeCode;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public Integer getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(Integer unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}
