/*
 * Enumerates the delivery channels a message can go out on, each pairing a Byte id with a display
 * name, and lets callers look a name up from a stored id.
 */
package com.renrelin.msf.ms.model.message;

public enum MessageTypeEnum {
    MAIL(Byte.valueOf("1"),"邮件"),
    SMS(Byte.valueOf("2"),"短信"),
    MESSAGE(Byte.valueOf("3"),"消息"),
    WECHAT(Byte.valueOf("4"),"微信"),
    APNS(Byte.valueOf("5"),"APP推送");

    private Byte id;
    private String name;

    MessageTypeEnum(Byte id, String name) {
        this.id = id;
        this.name = name;
    }

    public Byte getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static String getName(Byte index){
        for(MessageTypeEnum m : MessageTypeEnum.values()){
            // Byte.equals compares by value, so id 2 finds SMS; a null or unknown index matches
            // nothing and falls through to null.
            if(m.getId().equals(index)){
                return m.getName();
            }
        }
        return null;
    }
}
