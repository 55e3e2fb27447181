/*
 * Lazily created single instance that hands out the app's default SharedPreferences. The
 * preferences are fetched from the first Context passed in and reused after that.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public class MarketingSpUtil {
    private SharedPreferences mDefaultSharedPreferences;

    private static MarketingSpUtil sInstance;

    public static MarketingSpUtil getInstance() {
        // Checks again under the class lock, so two callers racing on first use end up with one
        // instance.
        if (sInstance == null) {
            synchronized (MarketingSpUtil.class) {
                if (sInstance == null) {
                    sInstance = new MarketingSpUtil();
                }
            }
        }
        return sInstance;
    }

    public SharedPreferences getDefaultSharedPreference(@NonNull Context context) {
        // The first context wins; later calls get the cached preferences whatever context they
        // pass.
        if (mDefaultSharedPreferences == null) {
            mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return mDefaultSharedPreferences;
    }
}
