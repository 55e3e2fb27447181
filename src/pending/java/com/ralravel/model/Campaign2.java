package com.ralravel.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A campaign as parsed from its message. Its name is the file name, its type the template, and its
 * media info comes from the payload.
 */
public class Campaign2 {
    private final String id;
    private final String fileName;
    private final int priority;
    private final long mediaSize;
    private final String url;
    private final int networkType;
    private final int minBatteryLevel;
    private final String template;
    private final boolean fromSDK;
    private final long expiryTime;
    private final MediaInfo mediaInfo;

    public Campaign2(String id, String title, String message, String fileName, long startTime, long endTime, int priority,
                     long mediaSize, String url, int networkType, int minBatteryLevel, int maxRetries, boolean active,
                     String category, String ctxt, String imageUrl, AdMessage adMessage, int displayCount, int frequency,
                     int delay, int interval, String actionUrl, String packageName, String deepLink, String dc, String iTxt,
                     String template, boolean fromSDK, long expiryTime, String trackingUrl, String tag, boolean vc,
                     boolean groupType, String payload, String schedule, String launchType, String sv, boolean openByApp) {
        this.id = id;
        this.fileName = fileName;
        this.priority = priority;
        this.mediaSize = mediaSize;
        this.url = url;
        this.networkType = networkType;
        this.minBatteryLevel = minBatteryLevel;
        this.template = template;
        this.fromSDK = fromSDK;
        this.expiryTime = expiryTime;
        this.mediaInfo = new MediaInfo(payload);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return fileName;
    }

    /** Campaigns the SDK made itself keep their files under time-stamped names. */
    public boolean getFileNameMode() {
        return fromSDK;
    }

    public int getPriority() {
        return priority;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public String getUrl() {
        return url;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getMinBatteryLevel() {
        return minBatteryLevel;
    }

    public String getType() {
        return template;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** The media the payload names ("url"); empty when there is none. */
    public static class MediaInfo {
        private String url = "";

        MediaInfo(String payload) {
            try {
                url = new JSONObject(payload).optString("url", "");
            } catch (JSONException | NullPointerException e) {
                url = "";
            }
        }

        public String getUrl() {
            return url;
        }
    }
}
