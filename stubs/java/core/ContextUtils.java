// Stand-in for the marketing SDK core's context helpers (not served): the user identity, sync and push-store
// calls of the bundled SDK sources, the device's platform and the request interceptors (none); with no SDK back end there is no identity to read and nothing is stored.
package core;

import android.content.ContentValues;
import android.content.Context;
import com.moengage.core.internal.model.SdkInstance;
import java.util.Collections;
import java.util.Map;

public class ContextUtils {
    public static void sync(Context context) {
    }

    public static Map<String, String> getUserIdentities(Context context, SdkInstance sdkInstance) {
        return Collections.emptyMap();
    }

    public static String getUniqueId(Context context, SdkInstance sdkInstance) {
        return null;
    }

    public static String getPreviousUid(Context context, SdkInstance sdkInstance) {
        return null;
    }

    public static long storePushCampaign(Context context, SdkInstance sdkInstance, ContentValues contentValues) {
        return -1;
    }

    public static void storePushPermissionStatus(Context context, SdkInstance sdkInstance, boolean status) {
    }

    public static app.request.PlatformInfo getDeviceInfo(Context context, SdkInstance sdkInstance) {
        return new app.request.PlatformInfo("ANDROID", null);
    }

    public static Map<String, Object> getInterceptorRequestHandlers(Context context, SdkInstance sdkInstance) {
        return Collections.emptyMap();
    }

    public static org.json.JSONObject getCommonStats(Context context, SdkInstance sdkInstance) {
        return new org.json.JSONObject();
    }

    public static app.core.db.StorageDependencies getStorageDependencies(Context context, SdkInstance sdkInstance) {
        storage.DatabaseAdapter adapter = new storage.DatabaseAdapter(new android.database.sqlite.SQLiteOpenHelper(
                context, "push_" + sdkInstance.getInstanceMeta().getInstanceId(), null, 1) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                db.execSQL("CREATE TABLE CAMPAIGNLIST (_id INTEGER PRIMARY KEY, campaign_id TEXT, ttl INTEGER, notification_id TEXT, sent_time INTEGER)");
                db.execSQL("CREATE TABLE PUSH_REPOST_CAMPAIGNS (_id INTEGER PRIMARY KEY, campaign_id TEXT, campaign_payload TEXT, expiry_time INTEGER)");
                db.execSQL("CREATE TABLE MESSAGES (_id INTEGER PRIMARY KEY, campaign_id TEXT, msg TEXT, gtime INTEGER, msgclicked INTEGER)");
                db.execSQL("CREATE TABLE KEY_VALUE_STORE (_id INTEGER PRIMARY KEY, key TEXT, value TEXT, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        return new app.core.db.StorageDependencies(new preferences.Preference(context.getSharedPreferences(
                "push_" + sdkInstance.getInstanceMeta().getInstanceId(), Context.MODE_PRIVATE)), adapter,
                new app.data.KeyValueStore(context, adapter, sdkInstance));
    }

    public static NotificationState getNotificationState(Context context, SdkInstance sdkInstance) {
        return new NotificationState(androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled());
    }

    public static class NotificationState {
        private final boolean enabled;

        public NotificationState(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
