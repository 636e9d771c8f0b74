package com.renrelin.msf.commons.poi.util;

/**
 * Defaults of the Excel import handlers.
 */
public final class Constants {

    /**
     * Header rows above the data.
     */
    public static final int DEFAULT_HEAD_ROW_NUMS = 1;
    /**
     * Data rows handled at most in one import.
     */
    public static final int DEFAULT_MAX_HANDLE_ROW_NUMS = 5000;
    /**
     * Data rows between two afterBatch calls of an asynchronous import.
     */
    public static final int DEFAULT_BATCH_SIZE = 500;

    private Constants() {
    }
}
