/*
 * Pulls typed fields out of a campaign JSONObject with optString, optLong and optInt. An absent
 * key, or a number field holding something that is not numeric, yields the default instead of
 * throwing. The two String overloads parse the raw message text themselves and return the same
 * defaults when it is not a JSON object. To callers, a bad message and a missing field therefore
 * look alike.
 */
package com.ralravel.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fields of a campaign message; each key is the field's name in lower case with
 * underscores. A missing text is empty and a missing number 0.
 */
public final class JsonFields {
    private JsonFields() {
    }

    /** The campaign id ("id"), or empty. */
    public static String extractId(JSONObject campaign) {
        // optString turns a non-string value into text, so a numeric id 42 reads as "42".
        return campaign.optString("id", "");
    }

    /** The campaign id of a campaign message's text, or empty when it does not parse. */
    public static String extractId(String campaign) {
        try {
            // Each call parses the whole text; to read several fields, parse once and use the
            // JSONObject overloads.
            return extractId(new JSONObject(campaign));
        } catch (JSONException e) {
            // Text that is not a JSON object, such as a JSON array, gives empty, the same as a
            // missing id.
            return "";
        }
    }

    /** The campaign's end time ("end_time", epoch seconds) in a campaign message's text, or 0. */
    public static long getEndTime(String campaign) {
        try {
            return getEndTime(new JSONObject(campaign));
        } catch (JSONException e) {
            // A result of 0 means either unparsable text or no end_time, and callers cannot tell
            // which.
            return 0;
        }
    }

    public static long getEndTime(JSONObject campaign) {
        // optLong also accepts a numeric string or a fraction, so "1000" reads as 1000 and 1000.9
        // as 1000; a non-numeric value gives 0.
        return campaign.optLong("end_time", 0);
    }

    public static String getAdType(JSONObject campaign) {
        return campaign.optString("ad_type", "");
    }

    public static String getAdTitle(JSONObject campaign) {
        return campaign.optString("ad_title", "");
    }

    public static String getAdBody(JSONObject campaign) {
        return campaign.optString("ad_body", "");
    }

    public static String getImageUrl(JSONObject campaign) {
        return campaign.optString("image_url", "");
    }

    public static String getAdAction(JSONObject campaign) {
        return campaign.optString("ad_action", "");
    }

    public static String getAdIcon(JSONObject campaign) {
        return campaign.optString("ad_icon", "");
    }

    public static String getAdButtonText(JSONObject campaign) {
        return campaign.optString("ad_button_text", "");
    }

    public static String getAdButtonAction(JSONObject campaign) {
        return campaign.optString("ad_button_action", "");
    }

    public static String getAdCancelText(JSONObject campaign) {
        return campaign.optString("ad_cancel_text", "");
    }

    public static String getAdCancelAction(JSONObject campaign) {
        return campaign.optString("ad_cancel_action", "");
    }

    /**
     * Same key and default as extractId, so both return the same id for any object.
     */
    public static String getId(JSONObject campaign) {
        return campaign.optString("id", "");
    }

    public static String getTitle(JSONObject campaign) {
        return campaign.optString("title", "");
    }

    public static String getMessage(JSONObject campaign) {
        return campaign.optString("message", "");
    }

    public static String getFileName(JSONObject campaign) {
        return campaign.optString("file_name", "");
    }

    public static String getUrl(JSONObject campaign) {
        return campaign.optString("url", "");
    }

    public static String getCategory(JSONObject campaign) {
        return campaign.optString("category", "");
    }

    public static String getActionUrl(JSONObject campaign) {
        return campaign.optString("action_url", "");
    }

    public static String getPackageName(JSONObject campaign) {
        return campaign.optString("package_name", "");
    }

    public static String getDeepLink(JSONObject campaign) {
        return campaign.optString("deep_link", "");
    }

    public static String getTemplate(JSONObject campaign) {
        return campaign.optString("template", "");
    }

    public static String getTrackingUrl(JSONObject campaign) {
        return campaign.optString("tracking_url", "");
    }

    public static String getTag(JSONObject campaign) {
        return campaign.optString("tag", "");
    }

    public static String getPayload(JSONObject campaign) {
        return campaign.optString("payload", "");
    }

    public static String getSchedule(JSONObject campaign) {
        return campaign.optString("schedule", "");
    }

    public static String getLaunchType(JSONObject campaign) {
        return campaign.optString("launch_type", "");
    }

    public static long getStartTime(JSONObject campaign) {
        return campaign.optLong("start_time", 0);
    }

    public static long getExpiryTime(JSONObject campaign) {
        // A separate key from end_time; the two are read independently and nothing here compares
        // them.
        return campaign.optLong("expiry_time", 0);
    }

    public static int getPriority(JSONObject campaign) {
        // optInt drops a fraction, so a priority of 2.7 reads as 2; the other int fields below are
        // read the same way.
        return campaign.optInt("priority", 0);
    }

    public static int getNetworkType(JSONObject campaign) {
        return campaign.optInt("network_type", 0);
    }

    public static int getMinBatteryLevel(JSONObject campaign) {
        return campaign.optInt("min_battery_level", 0);
    }

    public static int getMaxRetries(JSONObject campaign) {
        // 0 stands for both a missing key and an explicit zero.
        return campaign.optInt("max_retries", 0);
    }

    public static int getDisplayCount(JSONObject campaign) {
        return campaign.optInt("display_count", 0);
    }

    public static int getFrequency(JSONObject campaign) {
        return campaign.optInt("frequency", 0);
    }

    public static int getDelay(JSONObject campaign) {
        return campaign.optInt("delay", 0);
    }

    public static int getInterval(JSONObject campaign) {
        return campaign.optInt("interval", 0);
    }

    /** The media size in bytes ("media_size"). */
    public static long getMediaSize(JSONObject campaign, Context context) {
        // Read as a long, so sizes above Integer.MAX_VALUE, about 2.1 billion, stay exact, unlike
        // the int fields above.
        return campaign.optLong("media_size", 0);
    }
}
