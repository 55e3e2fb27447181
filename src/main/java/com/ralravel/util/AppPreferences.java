/*
 * Wraps one private SharedPreferences file in a process-wide singleton. Each getter reads a key
 * with a fixed default. Each setter writes its key through its own editor and apply, so two
 * setters called in a row are two separate writes, not one atomic update. Keys are fixed strings,
 * except in saveParam and getValue, which take the caller's key in the same file.
 */
package com.ralravel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The campaign SDK's own settings and state, kept in its private preferences file. Values the
 * server hands out (app key, token, registration id, config) read as empty until stored; the
 * active hours default to the whole day and the campaign limit to none.
 */
public class AppPreferences {

    /**
     * Renaming the file starts from an empty one, so every value falls back to its default.
     */
    private static final String FILE = "ralravel_prefs";
    private static AppPreferences instance;

    private final SharedPreferences prefs;
    private final Context context;

    private AppPreferences(Context context) {
        // Only the application context is kept, so the singleton holds no activity; getStoragePath
        // reads its files directory.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context builds the instance and later contexts are ignored, which works
     * because only the application context is kept.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private String string(String key) {
        // A missing key reads as empty rather than null.
        return prefs.getString(key, "");
    }

    private void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    private void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean isEnabled() {
        // True by default, so a fresh install counts as enabled until false is stored; push and
        // campaign sync work the same way.
        return prefs.getBoolean("enabled", true);
    }

    public boolean isPushEnabled() {
        return prefs.getBoolean("push_enabled", true);
    }

    public boolean isCampaignSyncEnabled() {
        return prefs.getBoolean("campaign_sync_enabled", true);
    }

    public void setOptIn(boolean optIn) {
        put("opt_in", optIn);
    }

    public String getStatusMessage() {
        // Reads the opt_in key that setOptIn writes; with nothing stored it reports opted out.
        return prefs.getBoolean("opt_in", false) ? "opted in" : "opted out";
    }

    public void setCallActive(boolean active) {
        put("call_active", active);
    }

    public boolean isProcessing() {
        return prefs.getBoolean("processing", false);
    }

    public void setProcessing(boolean processing) {
        put("processing", processing);
    }

    public void setLocked(boolean locked) {
        put("locked", locked);
    }

    public void setRefreshRequired(boolean required) {
        put("refresh_required", required);
    }

    public boolean isRefreshPending() {
        // Reads the key that setRefreshRequired writes, so the two names refer to one flag.
        return prefs.getBoolean("refresh_required", false);
    }

    public void setRestartRequired(boolean required) {
        put("restart_required", required);
    }

    public void setRebootDetected(boolean detected) {
        put("reboot_detected", detected);
    }

    public void setHasNewCampaigns(boolean hasNew) {
        put("has_new_campaigns", hasNew);
    }

    public boolean isDispatched() {
        return prefs.getBoolean("dispatched", false);
    }

    public void setInactiveHours(boolean inactive) {
        put("inactive_hours", inactive);
    }

    public boolean isInactiveHours() {
        return prefs.getBoolean("inactive_hours", false);
    }

    public int getActiveStartHour() {
        return prefs.getInt("active_start_hour", 0);
    }

    public int getActiveEndHour() {
        // Read together with getActiveStartHour; nothing here checks that start is below end or
        // within a day.
        return prefs.getInt("active_end_hour", 24);
    }

    public void setActiveHoursResumeTime(long time) {
        put("active_hours_resume_time", time);
    }

    public void setLastRun(long time) {
        put("last_run", time);
    }

    public void setLastPushTime(long time) {
        put("last_push_time", time);
    }

    public void setDownloadSize(long size) {
        put("download_size", size);
    }

    public int getMaxCampaigns() {
        return prefs.getInt("max_campaigns", Integer.MAX_VALUE);
    }

    public String getAppKey() {
        return string("app_key");
    }

    public String getToken() {
        return string("token");
    }

    public String getZid() {
        return string("zid");
    }

    public String getRegistrationId() {
        return string("registration_id");
    }

    public String getConfig() {
        return string("config");
    }

    public String getSdkVersion() {
        return string("sdk_version");
    }

    public String getPoiUrl() {
        return string("poi_url");
    }

    public String getSimSerial() {
        return string("sim_serial");
    }

    /** The app version the SDK last saw on this device; empty before the first run. */
    public String getStoredVersion(Context context) {
        return string("stored_version");
    }

    /** Where the SDK keeps downloaded campaign files. */
    public String getStoragePath() {
        // Built on each call under the internal files directory. It does not create the directory;
        // AppUtils.init does that.
        return context.getFilesDir().getAbsolutePath() + File.separator + "ralravel";
    }

    public void setSessionActive(boolean active) {
        put("session_active", active);
    }

    public void setFcmToken(String token) {
        // Strings go through their own editor because put handles only boolean and long.
        prefs.edit().putString("fcm_token", token).apply();
    }

    public void setRegistrationPending(boolean pending) {
        put("registration_pending", pending);
    }

    public String getFcmToken() {
        return string("fcm_token");
    }

    public String getPingId() {
        return string("ping_id");
    }

    public String getAdvertisingId() {
        return string("advertising_id");
    }

    public void setAdvertisingId(String advertisingId) {
        prefs.edit().putString("advertising_id", advertisingId).apply();
    }

    public String getDebugMessage() {
        return string("debug_message");
    }

    public void setInitialized(boolean initialized) {
        put("initialized", initialized);
    }

    public void saveParam(String key, String value) {
        // Shares the file with the fixed keys, so a key such as token here reads or replaces that
        // setting.
        prefs.edit().putString(key, value).apply();
    }

    /** A param stored with saveParam, or empty. */
    public String getValue(String key) {
        return string(key);
    }

    public void setCampaignFinished(boolean finished) {
        put("campaign_finished", finished);
    }

    public void setLastCampaignTime(long time) {
        put("last_campaign_time", time);
    }

    /** The drawable the SDK's notifications show as their small icon. */
    public void setSmallIcon(int drawableId) {
        // The id is stored as given; nothing here checks that the drawable exists.
        prefs.edit().putInt("small_icon", drawableId).apply();
    }

    public void setLargeIcon(int drawableId) {
        prefs.edit().putInt("large_icon", drawableId).apply();
    }
}
