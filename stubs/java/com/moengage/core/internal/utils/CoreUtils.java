// Stand-in for com.moengage.core.internal.utils.CoreUtils (MoEngage SDK, not served): the toast helper the
// app's screens call, and the attribute and account helpers of the analytics entry points.
package com.moengage.core.internal.utils;

import android.content.Context;
import account.AccountMeta;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import java.io.File;
import app.geo.GeoLocation;
import app.utils.DateUtils;
import com.moengage.core.internal.model.AttributeType;
import com.moengage.core.internal.model.SdkInstance;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

/**
 * The sync and enablement helpers below ignore the instances they are given and return fixed
 * values, whereas the real SDK reads them from each instance's config.
 */
public class CoreUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void showToast(Context context, String message) {
        if (message == null || message.trim().isEmpty()) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static AttributeType getAttributeType(Object value) {
        if (value instanceof Date) return AttributeType.TIMESTAMP;
        if (value instanceof GeoLocation) return AttributeType.LOCATION;
        return AttributeType.GENERAL;
    }

    public static boolean isIsoDateString(String value) {
        try {
            DateUtils.parseIsoDate(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static AccountMeta getAccountMeta(SdkInstance sdkInstance) {
        return new AccountMeta(sdkInstance.getInstanceMeta().getAppId());
    }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) return map;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /**
     * Returns an empty object in this stub, whereas the real SDK fills it with default request
     * parameters.
     */
    public static JSONObject getDefaultParams() {
        return new JSONObject();
    }

    public static boolean isInstantAppCloseSyncEnabled(Map<String, SdkInstance> instances) {
        return false;
    }

    public static long getAppCloseSyncInterval(Map<String, SdkInstance> instances) {
        return 3;
    }

    public static boolean isBackgroundSyncEnabled(Map<String, SdkInstance> instances) {
        return false;
    }

    public static long getBackgroundSyncInterval(Map<String, SdkInstance> instances, String syncType) {
        return TimeUnit.HOURS.toSeconds(1);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isGif(String url) {
        return url != null && url.toLowerCase().endsWith(".gif");
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static String getAppId(SdkInstance sdkInstance) {
        return sdkInstance.getInstanceMeta().getAppId();
    }

    public static String generateBatchId() {
        return UUID.randomUUID().toString();
    }

    public static Bundle jsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json == null) return bundle;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }

    public static String prepareWebUrl(String url) {
        String trimmed = url.trim();
        return trimmed.startsWith("http://") || trimmed.startsWith("https://") ? trimmed : "https://" + trimmed;
    }

    public static Bitmap downloadImage(String imageUrl) {
        try (InputStream stream = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            return null;
        }
    }

    public static utils.Size getScreenDimension(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new utils.Size(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Always true here, whereas the real SDK checks whether Glide is on the classpath.
     */
    public static boolean isGlideAvailable() {
        return true;
    }

    /**
     * Only sets the bitmap and ignores border, density and isGif, whereas the real helper draws
     * the radius and border.
     */
    public static void loadWithRadiusAndBorder(Context context, SdkInstance sdkInstance, ImageView imageView, Bitmap bitmap,
            inapp.model.style.Border border, float density, boolean isGif) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Loads the GIF with plain Glide and ignores the border and density.
     */
    public static void loadGifWithRadiusAndBorder(SdkInstance sdkInstance, Context context, ImageView imageView, File gifFile,
            inapp.model.style.Border border, float density) {
        Glide.with(context).asGif().load(gifFile).into(imageView);
    }

    public static boolean areSdkInstancesEnabled(Context context, Map<String, SdkInstance> sdkInstances) {
        return true;
    }

    public static boolean isNotificationEnabled(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isModuleEnabled(Context context, SdkInstance sdkInstance) {
        return sdkInstance.getRemoteConfig().isAppEnabled();
    }

    public static boolean isNullOrEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }

    public static boolean isVersionChanged(int lastVersion, int currentVersion) {
        return lastVersion != currentVersion;
    }

    public static android.net.Uri toUri(String url, Map<String, Object> data) {
        android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    public static boolean isWebViewEnabled(Context context) {
        return context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_WEBVIEW);
    }

    public static JSONObject getNortaVanBaseParams(SdkInstance sdkInstance) {
        return new JSONObject();
    }

    public static String getAppState() {
        return appstate.CoreConfig.INSTANCE.isAppForeground() ? "foreground" : "background";
    }
}
