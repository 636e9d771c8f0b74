package com.renrelin.msf.mq.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A framework event sent through the event bus as JSON. Each event gets its id when it is made;
 * the id also keys the broker's publish confirm. The metadata map (e.g. the Authorization token)
 * travels as message headers; getAllMetaData returns the map itself, so changes to it show in the
 * event.
 */
public abstract class FrameworkEvent implements Serializable {

    private static final long serialVersionUID = -3270566108932571738L;

    private String eventId = UUID.randomUUID().toString();

    private Date sendTime;

    private Map<String, String> metaData = new HashMap<>();

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public String getMetaData(String key) {
        return metaData.get(key);
    }

    public void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public Map<String, String> getAllMetaData() {
        return metaData;
    }

    public void setAllMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }
}
