/*
 * Reads and writes marketing settings (an emergency config string, the time it was fetched, a
 * server timestamp and the user authorization status) in the default SharedPreferences supplied by
 * MarketingSpUtil. Every method fetches that preferences instance anew, so callers need no setup
 * or call order. Writes go through apply(), which updates the in-memory values at once and saves
 * to disk in the background. The server timestamp is only written here.
 */
package com.iap.ac.android.marketing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.iap.ac.android.marketing.adapter.UserAuthorizationStatus;
import com.iap.ac.android.marketing.foundation.utils.MarketingSpUtil;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

public class SpUtils {

    public static final String KEY_SERVER_TIME_STAMP = "serverTimeStamp";
    public static final String KEY_FETCH_EMERGENCY_CONFIG_TIME = "fetchEmergencyConfigTime";
    public static final String KEY_EMERGENCY_CONFIG = "emergencyConfig";
    public static final String KEY_USER_AUTHORIZATION_STATUS = "userAuthorizationStatus";

    public static String getEmergencyConfig(Context context) {
        SharedPreferences prefs = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
        // Returns an empty string when no config has been saved yet.
        return prefs.getString(KEY_EMERGENCY_CONFIG, "");
    }

    public static long getFetchEmergencyConfigTime(Context context) {
        SharedPreferences prefs = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
        // Zero means no fetch time has been recorded.
        return prefs.getLong(KEY_FETCH_EMERGENCY_CONFIG_TIME, 0);
    }

    public static UserAuthorizationStatus getUserAuthorizationStatus(Context context) {
        SharedPreferences prefs = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
        // The status is stored as an enum ordinal. A missing key reads as 0 and so maps to
        // whichever constant has ordinal 0.
        int userAuthorizationStatusOrdinal = prefs.getInt(KEY_USER_AUTHORIZATION_STATUS, 0);
        if(UserAuthorizationStatus.AUTHORIZED.ordinal() == userAuthorizationStatusOrdinal) {
            return UserAuthorizationStatus.AUTHORIZED;
        } else if(UserAuthorizationStatus.NOT_AUTHORIZED.ordinal() == userAuthorizationStatusOrdinal){
            return UserAuthorizationStatus.NOT_AUTHORIZED;
        }
        // Any stored ordinal that matches neither check, such as 7, falls back to UNKNOWN.
        return UserAuthorizationStatus.UNKNOWN;
    }

    public static void saveEmergencyConfig(Context context, String emergencyConfig) {
        LogUtils.d("SpUtils", "#saveEmergencyConfig emergencyConfig = " + emergencyConfig);
        SharedPreferences.Editor editor = MarketingSpUtil.getInstance().getDefaultSharedPreference(context).edit();
        editor.putString(KEY_EMERGENCY_CONFIG, emergencyConfig);
        editor.apply();
    }

    public static void saveFetchEmergencyConfigTime(Context context, long fetchEmergencyConfigTime) {
        LogUtils.d("SpUtils", "#saveFetchEmergencyConfigTime time = " + fetchEmergencyConfigTime);
        SharedPreferences.Editor editor = MarketingSpUtil.getInstance().getDefaultSharedPreference(context).edit();
        editor.putLong(KEY_FETCH_EMERGENCY_CONFIG_TIME, fetchEmergencyConfigTime);
        editor.apply();
    }

    public static void saveServerTimeStamp(Context context, String serverTimeStamp) {
        LogUtils.d("SpUtils", "#saveServerTimeStamp serverTimeStamp = " + serverTimeStamp);
        SharedPreferences.Editor editor = MarketingSpUtil.getInstance().getDefaultSharedPreference(context).edit();
        editor.putString(KEY_SERVER_TIME_STAMP, serverTimeStamp);
        editor.apply();
    }

    public static void saveUserAuthorizationStatus(Context context, UserAuthorizationStatus userAuthorizationStatus) {
        LogUtils.d("SpUtils", "#saveUserAuthorizationStatus status = " + userAuthorizationStatus);
        // The call is logged first. A null status then returns without writing, so the previously
        // saved value stays in place.
        if(userAuthorizationStatus == null) {
            return;
        }
        SharedPreferences.Editor editor = MarketingSpUtil.getInstance().getDefaultSharedPreference(context).edit();
        // Because the ordinal is persisted, reordering the enum constants would change how values
        // already stored are read back.
        editor.putInt(KEY_USER_AUTHORIZATION_STATUS, userAuthorizationStatus.ordinal());
        editor.apply();
    }
}
