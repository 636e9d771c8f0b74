package com.renrelin.msf.ms.model.mq.event;

import com.renrelin.msf.mq.model.BeanEvent;
import com.renrelin.msf.ms.model.message.dto.MessageDto;

/**
 * 消息事件：广播或交给消息服务处理的消息
 */
public class MessageEvent extends BeanEvent<MessageDto> {
}
