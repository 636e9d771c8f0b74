/*
 * Message-queue event whose data payload is a WebSocketDto and that adds nothing else.
 */
package com.renrelin.msf.ms.model.mq.event;

import com.renrelin.msf.mq.model.BeanEvent;
import com.renrelin.msf.ms.model.websocket.WebSocketDto;

public class WebSocketEvent extends BeanEvent<WebSocketDto> {
}
