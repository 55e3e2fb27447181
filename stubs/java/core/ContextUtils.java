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
}
