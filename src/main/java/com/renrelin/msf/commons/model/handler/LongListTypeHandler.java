/*
 * Reads and writes Long lists as JSON array text through ListTypeHandler.
 */
package com.renrelin.msf.commons.model.handler;

public class LongListTypeHandler extends ListTypeHandler<Long> {
}
