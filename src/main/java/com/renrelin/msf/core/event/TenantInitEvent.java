/*
 * Message event whose payload is a TenantInitDto, marked for a fanout-type topic.
 */
package com.renrelin.msf.core.event;

import com.renrelin.msf.core.dto.TenantInitDto;
import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.model.BeanEvent;

@TopicName(type = "fanout")
public class TenantInitEvent extends BeanEvent<TenantInitDto> {
}
