package com.renrelin.msf.commons.sql;

/**
 * Turns one SQL statement into a formatted version of the same query.
 */
public interface Formatter {
    /**
     * Format an SQL statement
     *
     * @param source the source query to format
     *
     * @return the formatted query
     */
    String format(String source);
}
