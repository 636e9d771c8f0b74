/*
 * Reads and writes Character lists as JSON array text through ListTypeHandler.
 */
package com.renrelin.msf.commons.model.handler;

public class CharListTypeHandler extends ListTypeHandler<Character> {
}
