package com.renrelin.msf.commons.model.handler;

/**
 * T must be fixed here, in a direct subclass, for ListTypeHandler to find String.
 */
public class StringListTypeHandler extends ListTypeHandler<String> {
}
