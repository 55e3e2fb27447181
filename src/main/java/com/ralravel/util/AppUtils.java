package com.ralravel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

/**
 * Helpers of the campaign SDK: its push service's state, storage paths, device and app facts.
 */
public final class AppUtils {
    private static final String PUSH_SERVICE = "com.ralravel.services.PushService";

    private AppUtils() {
    }

    /** True while the SDK's PushService runs in this app. */
    public static boolean isPushServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (PUSH_SERVICE.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context) {
        return isPushServiceRunning(context);
    }

    public static boolean isPushRunning(Context context) {
        return isPushServiceRunning(context);
    }

    /** The app's external files directory joined with subPath, made if missing; empty when there is no storage. */
    public static String getExternalPath(Context context, String subPath) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            return "";
        }
        File dir = new File(base.getAbsolutePath() + subPath);
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : "";
    }

    /** The SIM's serial number, or empty when it can't be read (no SIM or no permission). */
    public static String getSimSerial(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = manager == null ? null : manager.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The app's version name, or empty. */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }

    /** True for an upgrade answer that carries campaigns: a JSON object or array. */
    public static boolean isValidVersion(String response) {
        return isValidJson(response);
    }

    public static boolean isValidJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    /** The connection settings from the stored campaign limit. */
    public static ConnectionConfig getConnectionConfig(Context context) {
        return new ConnectionConfig(AppPreferences.getInstance(context).getMaxCampaigns());
    }

    /** The given drawable when the app has it, else the app's own icon. */
    public static int getNotificationIcon(Context context, int drawableId) {
        try {
            context.getResources().getResourceName(drawableId);
            return drawableId;
        } catch (Resources.NotFoundException e) {
            return context.getApplicationInfo().icon;
        }
    }

    /** True while the phone is in a call, so a campaign must not play now. */
    public static boolean getSessionFlag(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = manager == null ? AudioManager.MODE_NORMAL : manager.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /** The directory at path, made if missing; empty when it can't be made. */
    public static String getDirectoryPath(Context context, String path) {
        File dir = new File(path);
        return createDirectory(dir) ? dir.getAbsolutePath() : "";
    }

    public static boolean createDirectory(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the files at the given paths; missing ones are skipped. */
    public static void deleteFiles(List<String> paths, Context context) {
        for (String path : paths) {
            File file = new File(path);
            if (file.isFile() && !file.delete()) {
                Logger.log(context, "Could not delete " + path);
            }
        }
    }

    /** The last path segment of url, without its query or fragment. */
    public static String getFileNameFromUrl(String url) {
        String path = url == null ? "" : url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The campaign URL with the SDK's user id and version added as query parameters. */
    public static String buildDownloadUrl(AppPreferences preferences, String url) {
        return url + (url.contains("?") ? "&" : "?") + "zid=" + Uri.encode(preferences.getZid()) + "&sdk=" + Uri.encode(preferences.getSdkVersion());
    }

    /** As buildDownloadUrl, plus the app's package name and version. */
    public static String buildDownloadUrlWithContext(Context context, AppPreferences preferences, String url) {
        return buildDownloadUrl(preferences, url) + "&app=" + Uri.encode(context.getPackageName()) + "&ver=" + Uri.encode(getAppVersion(context));
    }

    /** Campaign text arrives URL-encoded; text that is not stays as it is. */
    public static String decodeText(String text) {
        try {
            return text == null ? "" : URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** True when the SDK's storage has room left for the named campaign's files. */
    public static boolean canStore(Context context, String name) {
        File storage = new File(AppPreferences.getInstance(context).getStoragePath());
        return createDirectory(storage) && storage.getUsableSpace() > 0;
    }

    public static String getDownloadDirectory(Context context, String path) {
        return getDirectoryPath(context, path);
    }

    /** The app's package name. */
    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }

    /** The device's first non-loopback address (IPv4 only when ipv4 is set), or empty. */
    public static String getIpAddress(boolean ipv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (!ipv4 || address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Keeps the screen on while a campaign screen shows. */
    public static void prepareActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Makes the SDK's storage directory, where campaign files go. */
    public static void init(Context context) {
        createDirectory(new File(AppPreferences.getInstance(context).getStoragePath()));
    }
}
