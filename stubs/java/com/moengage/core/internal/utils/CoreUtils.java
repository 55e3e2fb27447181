// Stand-in for com.moengage.core.internal.utils.CoreUtils (MoEngage SDK, not served): the toast helper the
// app's screens call, and the attribute and account helpers of the analytics entry points.
package com.moengage.core.internal.utils;

import android.content.Context;
import account.AccountMeta;
import android.widget.Toast;
import app.geo.GeoLocation;
import app.utils.DateUtils;
import com.moengage.core.internal.model.AttributeType;
import com.moengage.core.internal.model.SdkInstance;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class CoreUtils {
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

    public static JSONObject getDefaultParams() {
        return new JSONObject();
    }
}
