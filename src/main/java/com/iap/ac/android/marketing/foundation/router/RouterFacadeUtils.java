/*
 * Builds the error JSON that RouterFacade passes to RouterCallback.onFailed, reports router errors
 * under the ROUTER_ERROR event through LogliteUtils, and tells whether an Activity can still start
 * a navigation. Both error builders report their error as a side effect, so one call yields the
 * callback payload and records the failure.
 */
package com.iap.ac.android.marketing.foundation.router;

import android.app.Activity;

import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterFacadeUtils {

    private static final String KEY_RESULT_CODE = "errorCode";
    private static final String KEY_RESULT_MESSAGE = "errorMessage";
    public static final String ERROR_CODE_INVALID_PARAM = "40002";
    public static final String ERROR_CODE_INTERNAL_ERROR = "40004";
    private static final String ERROR_CODE_INVALID_URL = "40001";
    private static final String ERROR_MESSAGE_INVALID_PARAM = "Invalid parameter";
    private static final String ERROR_MESSAGE_INVALID_URL = "Invalid url";
    private static final String EVENT_NAME_ROUTE_ERROR = "ROUTER_ERROR";

    /**
     * Returns {"success":false,"error":"40002","errorMessage":"Invalid parameter"}; extraMessage
     * appears only in the report, not in the returned object.
     */
    public static JSONObject getInvalidParamError(String extraMessage) {
        JSONObject error = new JSONObject();
        try {
            error.put("success", false);
            error.put("error", ERROR_CODE_INVALID_PARAM);
            error.put("errorMessage", ERROR_MESSAGE_INVALID_PARAM);
            monitorError(ERROR_CODE_INVALID_PARAM, ERROR_MESSAGE_INVALID_PARAM + ", " + extraMessage);
        } catch (JSONException e) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#getInvalidParamError JSONException");
            monitorJSONError(e);
        }
        return error;
    }

    /**
     * Same shape with code 40001; e.g. extraMessage "unsupported schema ftp" is reported as
     * "Invalid url, unsupported schema ftp".
     */
    public static JSONObject getParseUrlError(String extraMessage) {
        JSONObject error = new JSONObject();
        try {
            error.put("success", false);
            error.put("error", ERROR_CODE_INVALID_URL);
            error.put("errorMessage", ERROR_MESSAGE_INVALID_URL);
            monitorError(ERROR_CODE_INVALID_URL, ERROR_MESSAGE_INVALID_URL + ", " + extraMessage);
        } catch (JSONException e) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#getParseUrlError JSONException");
            monitorJSONError(e);
        }
        return error;
    }

    /**
     * The report carries the code and message as meta under errorCode and errorMessage, with an
     * empty string as the second reportError argument.
     */
    public static void monitorError(String errorCode, String errorMessage) {
        ACLog.d("IAPPromo", "RouterFacadeUtils#monitorError: " + "resultCode: " + errorCode + ", resultMessage: " + errorMessage);
        Map<String, String> metaInfo = new HashMap<>();
        metaInfo.put(KEY_RESULT_CODE, errorCode);
        metaInfo.put(KEY_RESULT_MESSAGE, errorMessage);
        LogliteUtils.reportError(EVENT_NAME_ROUTE_ERROR, "", metaInfo);
    }

    /**
     * Reports JSON failures under the same event with the exception text, but with no code or
     * message meta.
     */
    public static void monitorJSONError(JSONException e) {
        ACLog.d("IAPPromo", "RouterFacadeUtils#monitorJSONError");
        LogliteUtils.reportError(EVENT_NAME_ROUTE_ERROR, "convert result to JSON error: " + e);
    }

    /**
     * A null, finishing or destroyed Activity counts as disabled; the checks run in that order,
     * and the first match logs its reason.
     */
    public static boolean isActivityDisabled(Activity a) {
        if (a == null) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#isActivityDisabled, activity is null");
            return true;
        }
        if (a.isFinishing()) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#isActivityDisabled, activity is finishing");
            return true;
        }
        if (a.isDestroyed()) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#isActivityDisabled, activity is destroyed");
            return true;
        }
        return false;
    }

}
