package com.iap.android.translation.utils;

import android.content.Context;

/** Whether the user has the translation tool switched on, kept in the app's preferences. */
public final class SPManager {
    private static final String PREFS = "iap_translation";
    private static final String KEY_STATUS = "translation_status";

    private SPManager() {
    }

    public static boolean getTranslationStatus(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STATUS, false);
    }

    public static void saveTranslationStatus(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STATUS, enabled).apply();
    }
}
