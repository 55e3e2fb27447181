/*
 * Gathers SDK configuration defaults together with the allowed ranges some of them must lie in.
 */
package com.zalbetia.dxa.common.constants;

import org.jetbrains.annotations.NotNull;

public final class SdkConfigConstants {
    /**
     * The timeout is ten seconds; the name fixes the unit.
     */
    public static final long COLLECTION_TIMEOUT_IN_SECONDS = 10;
    public static final boolean DEFAULT_ALLOW_LOGS = false;
    public static final int DEFAULT_BUFFER_DURATION = 5;
    public static final boolean DEFAULT_ENABLE_ANALYTICS = false;
    public static final int DEFAULT_IMAGE_QUALITY = 2;
    public static final boolean DEFAULT_KEEP_VIDEO_DATA = false;

    /**
     * Uses the same hex colour string form that setMaskingColor takes.
     */
    @NotNull
    public static final String DEFAULT_MASKING_COLOR = "#808080";
    public static final int DEFAULT_MASKING_PADDING = 0;
    public static final int DEFAULT_MAX_CPU_USAGE = 70;
    public static final int DEFAULT_MAX_MEMORY_USAGE = 50;
    public static final int DEFAULT_MAX_RETRIES_SERVER_CALLS = 5;
    public static final boolean DEFAULT_OVERRIDE_USER_CONFIGS = false;
    public static final int DEFAULT_PERFORMANCE_METRICS_DELAY = 5;

    @NotNull
    public static final String DEFAULT_RECORDINGS_PATH = "recordings";
    public static final int DEFAULT_RETRY_SERVER_CALLS_DELAY_SEC = 3;
    /**
     * The default of 500 lies within the allowed range of 100 to 5000 given below.
     */
    public static final int DEFAULT_SCREENSHOT_MAX_COUNT = 500;
    public static final int DEFAULT_SCREEN_MAX_DURATION_DEFAULT = 5;
    /**
     * The default of 30 minutes lies within the allowed range of 10 to 90 minutes given below.
     */
    public static final int DEFAULT_SESSION_TIMEOUT_MINUTES = 30;
    public static final boolean DEFAULT_SHOULD_CAPTURE_QUERY_PARAMS = true;
    public static final boolean DEFAULT_SHOW_LOCAL_LOGS = false;
    /**
     * 1296000000 ms divided by 86400000 ms per day gives 15 days.
     */
    public static final long DEFAULT_TTL_FOR_FILES_IN_MILLIS = 1296000000;
    public static final int DEFAULT_VIDEO_QUALITY = 2;
    public static final int MAX_ALLOWED_SCREENSHOT_COUNT = 5000;
    public static final int MAX_ALLOWED_SESSION_TIMEOUT_MINUTES = 90;
    public static final int MIN_ALLOWED_SCREENSHOT_COUNT = 100;
    public static final int MIN_ALLOWED_SESSION_TIMEOUT_MINUTES = 10;
    public static final int MIN_SCREEN_DURATION_IN_MINUTES = 1;

    @NotNull
    public static final SdkConfigConstants INSTANCE = new SdkConfigConstants();
}
