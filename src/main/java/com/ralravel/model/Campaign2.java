/*
 * Keeps the parsed campaign fields that are read later, out of a constructor that receives many
 * more; the others are not stored. writeToParcel and the Parcel constructor handle the same fields
 * in the same order. AdMessage travels only as its action type, and MediaInfo is parsed again from
 * the payload on the receiving side. The tracking and impression flags are derived from stored
 * strings on each call.
 */
package com.ralravel.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A campaign as parsed from its message. Its name is the file name, its type the template, and its
 * media info comes from the payload. It is tracked when it has a tracking URL, and an "sv" of "1"
 * or "true" suppresses its impression report. Screens receive it as a parcel.
 */
public class Campaign2 implements Parcelable {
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
    private final String trackingUrl;
    private final String sv;
    private final String payload;
    private final AdMessage adMessage;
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
        this.trackingUrl = trackingUrl;
        this.sv = sv;
        this.payload = payload;
        this.adMessage = adMessage;
        // MediaInfo is parsed from the payload once, at construction; a payload that is not JSON
        // leaves its url at the default.
        this.mediaInfo = new MediaInfo(payload);
    }

    /**
     * Reads must follow writeToParcel's order exactly, because reading one field out of place
     * shifts every field after it.
     */
    private Campaign2(Parcel in) {
        id = in.readString();
        fileName = in.readString();
        priority = in.readInt();
        mediaSize = in.readLong();
        url = in.readString();
        networkType = in.readInt();
        minBatteryLevel = in.readInt();
        template = in.readString();
        // The boolean travels as an int: 1 for true, 0 for false.
        fromSDK = in.readInt() != 0;
        expiryTime = in.readLong();
        trackingUrl = in.readString();
        sv = in.readString();
        payload = in.readString();
        // The AdMessage is rebuilt from its action type alone, with its other texts emptied and
        // this campaign's id. A null written for a missing AdMessage comes back as an AdMessage
        // whose action type is null.
        adMessage = new AdMessage(in.readString(), "", "", "", "", "", "", id, "", "", "", "");
        mediaInfo = new MediaInfo(payload);
    }

    /**
     * Parcelable requires this CREATOR so the platform can rebuild a campaign, or an array of
     * them, from a parcel.
     */
    public static final Creator<Campaign2> CREATOR = new Creator<Campaign2>() {
        @Override
        public Campaign2 createFromParcel(Parcel in) {
            return new Campaign2(in);
        }

        @Override
        public Campaign2[] newArray(int size) {
            return new Campaign2[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(fileName);
        out.writeInt(priority);
        out.writeLong(mediaSize);
        out.writeString(url);
        out.writeInt(networkType);
        out.writeInt(minBatteryLevel);
        out.writeString(template);
        out.writeInt(fromSDK ? 1 : 0);
        out.writeLong(expiryTime);
        out.writeString(trackingUrl);
        out.writeString(sv);
        out.writeString(payload);
        // A null is still written when adMessage is missing, so the reading side always consumes
        // exactly one string here.
        out.writeString(adMessage == null ? null : adMessage.getActionType());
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

    /** Epoch seconds. */
    public long getExpiryTime() {
        return expiryTime;
    }

    public boolean getTrackingFlag() {
        // A null or empty tracking URL gives false.
        return trackingUrl != null && !trackingUrl.isEmpty();
    }

    public boolean isImpressionSuppressed() {
        // The literal's equals handles a null sv. "1", "true", "TRUE" and "True" suppress the
        // report; "0", "yes" and null do not.
        return "1".equals(sv) || "true".equalsIgnoreCase(sv);
    }

    public AdMessage getAdMessage() {
        return adMessage;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** The media the payload names ("url"); empty when there is none. */
    public static class MediaInfo {
        private String url = "";

        /**
         * With a payload of {"url":"a"} the url becomes "a". A payload without the key uses the
         * fallback. A payload that fails to parse, or throws a NullPointerException, resets the
         * url to its default.
         */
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
