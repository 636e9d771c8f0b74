/*
 * Lists the delivery channels, each paired with a byte id from 1 to 8 and a Chinese display name.
 */
package com.renrelin.msf.ms.model.message;

public enum MessageTypeEnum {


    MAIL(Byte.valueOf("1"),"邮件"),
    SMS(Byte.valueOf("2"),"短信"),
    MESSAGE(Byte.valueOf("3"),"消息"),
    WECHAT(Byte.valueOf("4"),"微信"),
    APNS(Byte.valueOf("5"),"APP推送"),
    DINGTALK(Byte.valueOf("6"),"钉钉"),
    CORP_WECHAT(Byte.valueOf("7"),"企业微信"),
    WEBSOCKET(Byte.valueOf("8"),"websocket");

    private Byte id;
    private String name;

    MessageTypeEnum(Byte id, String name) {
        this.id = id;
        this.name=name;
    }

    public Byte getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in order and returns the name of the first whose id equals index, so 2
     * gives the SMS name; an unknown or null index returns null.
     */
    public static String getName(Byte index) {
        for (MessageTypeEnum m: MessageTypeEnum.values()) {
            if (m.getId().equals(index)) {
                return m.getName();
            }
        }
        return null;
    }

}
