/*
 * Message event class whose payload is a TaskDto rather than a ProcessEventDto, also tagged with
 * the fanout topic type.
 */
package com.renrelin.msf.workflow.event;

import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.model.BeanEvent;
import com.renrelin.msf.task.model.dto.TaskDto;

@TopicName(type = "fanout")
public class ProcessTimeoutEvent extends BeanEvent<TaskDto> {
}
