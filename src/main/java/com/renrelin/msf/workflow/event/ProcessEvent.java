/*
 * Message event class whose payload is a ProcessEventDto, tagged with the fanout topic type.
 */
package com.renrelin.msf.workflow.event;

import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.model.BeanEvent;

@TopicName(type = "fanout")
public class ProcessEvent extends BeanEvent<ProcessEventDto> {

}
