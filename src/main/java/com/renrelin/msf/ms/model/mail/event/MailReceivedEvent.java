/*
 * Message-queue event carrying a MailReceivedDto as its data, tagged with a fanout topic type.
 */
package com.renrelin.msf.ms.model.mail.event;

import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.model.BeanEvent;
import com.renrelin.msf.ms.model.mail.dto.MailReceivedDto;

@TopicName(type = "fanout")
public class MailReceivedEvent extends BeanEvent<MailReceivedDto> {

    public MailReceivedEvent() {
    }
    /**
     * Stores the dto through setData; the no-arg constructor leaves data unset.
     */
    public MailReceivedEvent(MailReceivedDto data) {
        super();
        setData(data);
    }

}
