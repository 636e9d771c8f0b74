/*
 * Holds the Redis hash key and the pub/sub channel name that RedisMessageSource uses for
 * translated messages.
 */
package com.renrelin.msf.commons.core.constant;

public class CommonsCoreConstants {
	public static final String REDIS_KEY_MESSAGE_SOURCE = "message_source_map";
	public static final String REDIS_CHANNEL_REFRESH_MESSAGE_SOURCE = "refresh_message_source";

	private CommonsCoreConstants() {}
}
