/*
 * Holds the cache size limits and the captcha countdown start value.
 */
package com.loopeer.android.apps.idting4android.configs;

public class ConfigConstants {
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    /**
     * Set to a quarter of the heap, so a 256 MiB max heap gives 64 MiB.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;

    public static final int MAX_DISK_CACHE_SIZE = 40 * 1024 * 1024;

    public static final int MAX_SEND_CAPTCHA_COUNT_DOWN = 60;
}
