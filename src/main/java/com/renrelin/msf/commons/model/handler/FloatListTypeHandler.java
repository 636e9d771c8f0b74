/*
 * Reads and writes Float lists as JSON array text through ListTypeHandler.
 */
package com.renrelin.msf.commons.model.handler;

public class FloatListTypeHandler extends ListTypeHandler<Float> {
}
