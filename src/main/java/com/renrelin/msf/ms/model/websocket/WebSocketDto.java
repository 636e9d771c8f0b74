package com.renrelin.msf.ms.model.websocket;

/**
 * Payload of WebSocketEvent; the code here reads none of its members.
 */
public class WebSocketDto {
}
