/*
 * Collects shared static values: log tags, emoji prefixes that label log lines by feature, the
 * no-WiFi message, device performance thresholds, a reachability URL, touch shifts, a screenshot
 * limit and WiFi worker intervals.
 */
package com.zalbetia.dxa.common.constants;

import org.jetbrains.annotations.NotNull;

public final class Constants {

    @NotNull
    public static final String ANDROID = "Android";

    @NotNull
    public static final String DATAINTEGRITY_CHECK_ICON = "🛠";

    @NotNull
    public static final String DATAINTEGRITY_REMOVE_ICON = "🧹";

    @NotNull
    public static final String DXA_SDK = "ZalbetiaDxa";

    /**
     * A decorated variant of DXA_SDK, kept separate from the plain tag.
     */
    @NotNull
    public static final String DXA_SDK_DEBUG = "🔶ZalbetiaDxa🔷 (🍑)";

    @NotNull
    public static final String FEATURE_APP_ERROR_ICON = "🐛";

    @NotNull
    public static final String FEATURE_DIMENSION_ICON = "🧊";

    @NotNull
    public static final String FEATURE_ERROR_ANALYTICS_ICON = "🐞";

    @NotNull
    public static final String FEATURE_FORM_ANALYTICS_ICON = "📋";

    @NotNull
    public static final String FEATURE_GOAL_ICON = "🏆";

    @NotNull
    public static final String FEATURE_HTTP_ERROR_ICON = "🐛";

    @NotNull
    public static final String FEATURE_MASKING_ICON = "🎭";

    @NotNull
    public static final String FEATURE_NETWORK_INSPECTOR_ICON = "🌐";

    @NotNull
    public static final String FEATURE_SCREEN_ICON = "🖥";

    @NotNull
    public static final String FEATURE_SESSION_REPLAY_ICON = "📹";

    @NotNull
    public static final String FEATURE_TOUCH_ICON = "🎯";

    @NotNull
    public static final String INTERNAL_DATABASE_ICON = "💾";

    @NotNull
    public static final String INTERNAL_ERROR_ICON = "🚨";

    @NotNull
    public static final String INTERNAL_LIFECYCLE_ICON = "♻️";

    @NotNull
    public static final String INTERNAL_PREVIOUS_ICON = "⬅️";

    @NotNull
    public static final String INTERNAL_WINDOW_ICON = "🪟";

    @NotNull
    public static final String INTERNAL_WORKER_ICON = "👷";

    @NotNull
    public static final String LIVECONFIG_ICON = "⚙️";

    @NotNull
    public static final String NO_WIFI = "The type of internet connection is not WIFI";
    /**
     * The three performance floors cover battery level as a double and memory in megabytes and
     * processor count as ints.
     */
    public static final double PERFORMANCE_MIN_BATTERY_LEVEL = 20.0d;
    public static final int PERFORMANCE_MIN_MEMORY_MB = 128;
    public static final int PERFORMANCE_MIN_PROCESSORS_COUNT = 4;

    @NotNull
    public static final String REACHABILITY_SERVER = "https://www.google.com";
    /**
     * Two separate int shifts for touches, one named for pixels and one for press.
     */
    public static final int TOUCH_PIX_SHIFT = 5;
    public static final int TOUCH_PRESS_SHIFT = 200;

    @NotNull
    public static final String VIDEO_GENERATOR_ICON = "🎬";
    public static final int VIEW_MAX_SCREENSHOT_LIMIT = 10;
    /**
     * The flex value, 25, is below the repeat value, 30, so it fits inside each repeat period;
     * both carry no unit here.
     */
    public static final long WIFI_WORKER_FLEX_INTERVAL = 25;
    public static final long WIFI_WORKER_REPEAT_INTERVAL = 30;

    /**
     * All fields are static, so they are reachable without this instance.
     */
    @NotNull
    public static final Constants INSTANCE = new Constants();
}
