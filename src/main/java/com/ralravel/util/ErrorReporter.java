package com.ralravel.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reports a campaign's status code (for example "9" ended while shown, "13" no permission, "14"
 * paused for low battery). There is no campaign server to send it to, so it goes to the SDK log.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Context context, String campaignId, String code, boolean tracked) {
        Logger.log(context, "Campaign " + campaignId + " status " + code);
    }

    /** A campaign's folder name: its name, after a yyyyMMdd date when dated is set. */
    public static String buildFileName(String name, boolean dated) {
        String folder = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return dated ? new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_" + folder : folder;
    }

    /** Campaigns of type "media" download the media their payload names. */
    public static boolean usesMediaUrl(String type) {
        return "media".equals(type);
    }

    /** Campaigns of type "context" download from a URL that carries the app's context. */
    public static boolean requiresContextUrl(String type) {
        return "context".equals(type);
    }

    /** Campaigns of type "web" may use the app's context in their URL too. */
    public static boolean allowsContextUrl(String type) {
        return "web".equals(type);
    }

    /** Reports a campaign opened after it ended. */
    public static void reportExpired(Context context, String campaignId) {
        report(context, campaignId, "expired", false);
    }
}
