package com.alibaba.griver.uimode.api;

import android.content.res.Configuration;

/** Day or night mode of the container's UI. */
public enum UiMode {
    MODE_NIGHT_NO,
    MODE_NIGHT_YES;

    /** From a configuration's night bits ({@code uiMode & UI_MODE_NIGHT_MASK}). */
    public static UiMode forValue(int nightBits) {
        return nightBits == Configuration.UI_MODE_NIGHT_YES ? MODE_NIGHT_YES : MODE_NIGHT_NO;
    }

    public static boolean isNight(UiMode mode) {
        return mode == MODE_NIGHT_YES;
    }
}
