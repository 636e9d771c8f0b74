/*
 * A fanout-topic event whose payload is an EmployeeChangeDto.
 */
package com.renrelin.msf.org.event;

import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.model.BeanEvent;

@TopicName(type="fanout")
public class EmployeeChangeEvent extends BeanEvent<EmployeeChangeDto> {
}
