package com.renrelin.msf.commons.model.handler;

/**
 * Stores a List of String as one JSON array text, like StringListTypeHandler; T must be fixed
 * here, in a direct subclass, for ListTypeHandler to find String.
 */
public class StringListJsonTypeHandler extends ListTypeHandler<String> {
}
