/*
 * Dispatches calls from web pages to marketing features, choosing a handler by comparing the
 * method name with fixed strings. Every call is first reported as a log event with its position,
 * method and arguments. Each handler answers through the supplied callback, mostly with a JSON
 * object carrying a boolean "success" and, where there is a payload, a "data" or "result" entry.
 * Most handlers also pass the request and response to the remote debug monitor after answering.
 * Widget data and RPC calls answer later, from their own callbacks, so the callback may fire after
 * marketingInvoke has returned.
 */
package com.iap.ac.android.marketing.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.auth.MarketingLoginService;
import com.iap.ac.android.marketing.callback.GetPositionCallback;
import com.iap.ac.android.marketing.debug.MarketingRemoteDebugManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.locale.LocaleManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;
import com.iap.ac.android.marketing.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; every field is a constant key or method name, so handlers share nothing
 * between calls.
 */
public class MarketingBridgeProvider {
    private static final String KEY_BIZTYPE = "bizType";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NAME = "name";
    private static final String KEY_OPERATION_TYPE = "operationType";
    /**
     * Used both to read the RPC payload from the page arguments and to echo it back in the debug
     * request.
     */
    private static final String KEK_REQUEST_DATA = "requestData";
    private static final String KEY_URL = "url";
    private static final String KEY_DATA = "data";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_BIZ_SCENE_DATA = "bizSceneData";
    private static final String KEY_FORCE_REQUEST_REMOTE = "forceRequestRemote";
    private static final String KEY_POSITION_ID = "positionId";
    private static final String KEY_METHOD = "method";

    /**
     * Method names must match the page's string exactly, since TextUtils.equals is a
     * case-sensitive comparison that also treats two nulls as equal.
     */
    private static final String METHOD_MARKETING_RPC = "marketingRPC";
    private static final String METHOD_MARKETING_NAVIGATE = "marketingNavigate";
    private static final String METHOD_MARKETING_LOG = "marketingLog";
    private static final String METHOD_MARKETING_CONFIG = "marketingConfig";
    private static final String METHOD_GET_LOCALE = "getLocale";
    private static final String METHOD_GET_FONTS = "getFonts";
    private static final String METHOD_GET_WIDGET_CONFIG = "getWidgetConfig";
    private static final String METHOD_GET_WIDGET_EMERGENCY_CONFIG = "getWidgetEmergencyConfig";
    private static final String METHOD_GET_WIDGET_DATA = "getWidgetData";
    private static final String METHOD_CHECKIN_STATUS_CHANGE = "checkInStatusChange";

    /**
     * Event name under which reportCall logs every bridge invocation.
     */
    private static final String EVENT_NAME_JS_API_CALL = "marketing_jsApi_call";

    /**
     * Answers with an empty JSON object that has no "success" key, and reports an empty request to
     * the debug monitor.
     */
    private void getConfig(MarketingJsBridgeCallback callback) {
        JSONObject response = new JSONObject();
        callback.onResult(response);
        MarketingRemoteDebugManager.getInstance().monitorJsapi(METHOD_MARKETING_CONFIG, new JSONObject(), response);
    }

    /**
     * report h5 jsapi call.
     *
     * @param invokeParams jsapi invoke params.
     */
    private void reportCall(String invokeParams) {
        // The whole serialized request is stored as one string value under "params", so the event
        // keeps positionId, method and arguments together.
        Map<String, String> expParams = new HashMap<>();
        expParams.put("params", invokeParams);
        LogliteUtils.reportEvent(EVENT_NAME_JS_API_CALL, expParams);
    }

    /**
     * Only the getWidgetData branch tolerates null args, and only checkInStatusChange tolerates a
     * null callback; the other branches dereference both directly.
     */
    public void marketingInvoke(Context context, String positionId, String method, JSONObject args, MarketingJsBridgeCallback callback) {
        final JSONObject requestJson = new JSONObject();
        requestJson.put(KEY_POSITION_ID, positionId);
        requestJson.put(KEY_METHOD, method);
        requestJson.put(KEY_PARAMS, args);
        // For positionId "p1", method "getLocale" and empty args, the reported string is a JSON
        // object with those three keys, params being {}.
        reportCall(String.valueOf(requestJson));
        if (TextUtils.equals(METHOD_GET_WIDGET_DATA, method)) {
            // getWidgetData
            boolean forceRequestRemote = args != null && args.getBooleanValue(KEY_FORCE_REQUEST_REMOTE);
            // bizSceneData arrives as a JSON string inside args and is parsed into an object; a
            // parse error is logged and leaves it null, so the query goes out without extra params
            // rather than failing.
            JSONObject bizSceneData = null;
            if (args != null && !args.isEmpty()) {
                try {
                    bizSceneData = JSON.parseObject(args.getString(KEY_BIZ_SCENE_DATA));
                } catch (Exception e) {
                    LogUtils.e("IAPPromo", "#marketingInvoke error: " + e.getMessage());
                }
            }
            // The widget query carries the position, the optional scene data and the force-remote
            // flag read above.
            QueryWidgetData queryData = new QueryWidgetData();
            queryData.positionId = positionId;
            queryData.extParams = bizSceneData;
            queryData.setForceRequestRemote(forceRequestRemote);
            PromoManager.getInstance().getPosition(queryData, new GetPositionCallback() {
                @Override
                public void onDataReturn(Widget widget) {
                    JSONObject response = new JSONObject();
                    try {
                        // Serializing the widget and parsing it back gives a mutable JSONObject,
                        // so user info can be added beside the widget fields.
                        String widgetStr = JSON.toJSONString(widget);
                        JSONObject widgetJson = JSON.parseObject(widgetStr);
                        RewardsUserInfo userInfo = RewardsUserInfoManager.getInstance().getUserInfo();
                        // User info is attached only when the manager has it; otherwise the page
                        // receives the bare widget.
                        if (userInfo != null) {
                            widgetJson.put(KEY_USER_INFO, userInfo);
                        }
                        response.put("success", true);
                        response.put(KEY_DATA, widgetJson);
                        callback.onResult(response);
                        MarketingRemoteDebugManager.getInstance().monitorJsapi(method, requestJson, response);
                    } catch (Exception e) {
                        LogUtils.e("IAPPromo", "#convert json, error: " + e.getMessage());
                        response.put("success", false);
                        callback.onResult(response);
                        MarketingRemoteDebugManager.getInstance().monitorJsapi(method, requestJson, response);
                    }
                }
            });
        } else if (TextUtils.equals(METHOD_MARKETING_RPC, method)) {
            // marketingRPC
            String operationType = args.getString(KEY_OPERATION_TYPE);
            // Both values come straight from args without checks; a missing entry passes null on
            // to invokeRpc.
            JSONObject requestData = args.getJSONObject(KEK_REQUEST_DATA);
            invokeRpc(operationType, requestData, callback);
        } else if (TextUtils.equals(METHOD_MARKETING_NAVIGATE, method)) {
            // marketingNavigate
            navigate(context, args.getString(KEY_URL), callback);
        } else if (TextUtils.equals(METHOD_MARKETING_LOG, method)) {
            // marketingLog
            String type = args.getString(KEY_TYPE);
            String name = args.getString(KEY_NAME);
            String bizType = args.getString(KEY_BIZTYPE);
            String message = args.getString("message");
            JSONObject params = args.getJSONObject(KEY_PARAMS);
            log(type, name, message, params, bizType, callback);
        } else if (TextUtils.equals(METHOD_MARKETING_CONFIG, method)) {
            // marketingConfig
            getConfig(callback);
        }  else if (TextUtils.equals(METHOD_GET_LOCALE, method)) {
            // 获取语言
            LocaleManager.getInstance().refreshLocale(context);
            // The locale is refreshed from the caller's context first so the returned value
            // matches the current setting.
            String localeStr = LocaleManager.getInstance().getLocale();
            JSONObject response = new JSONObject();
            response.put("success", true);
            response.put(KEY_DATA, localeStr);
            callback.onResult(response);
            MarketingRemoteDebugManager.getInstance().monitorJsapi(METHOD_GET_LOCALE, new JSONObject(), response);
        } else if (TextUtils.equals(METHOD_GET_FONTS, method)) {
            // 获取字体列表
            JSONObject rst = LoadAssetsConfigManager.getInstance().getWebFonts();
            callback.onResult(rst);
            MarketingRemoteDebugManager.getInstance().monitorJsapi(METHOD_GET_FONTS, new JSONObject(), rst);
        } else if (TextUtils.equals(METHOD_GET_WIDGET_CONFIG, method)) {
            // 获取组件配置
            String configModelJson = LoadAssetsConfigManager.getInstance().getConfigModelJson();
            JSONObject rst = new JSONObject();
            // A missing config answers success false and returns early; neither outcome of this
            // branch is sent to the debug monitor.
            if (configModelJson == null) {
                rst.put("success", false);
                callback.onResult(rst);
                return;
            }
            rst.put("success", true);
            rst.put(KEY_DATA, configModelJson);
            callback.onResult(rst);
        } else if (TextUtils.equals(METHOD_CHECKIN_STATUS_CHANGE, method)) {
            // 签到状态变更
            PromoManager.getInstance().updatePromoView(positionId);
            if (callback != null) {
                JSONObject rst = new JSONObject();
                rst.put("success", true);
                callback.onResult(rst);
            }
            // In preview mock mode the login state is cleared and the cleared authorization is
            // reported, so the next load starts unauthorized.
            if (PromoManager.getInstance().isPreviewMockData()) {
                MarketingLoginService.getInstance().clear();
                PromoManager.getInstance().reportClearUserAuthorizationStatus();
            }
        } else if (TextUtils.equals(METHOD_GET_WIDGET_EMERGENCY_CONFIG, method)) {
            // 获取App 上配置的应急配置内容
            JSONObject rst = new JSONObject();
            rst.put("success", true);
            // Emergency config is read from shared preferences using the context held by
            // PromoManager, not the caller's context.
            rst.put(KEY_DATA, SpUtils.getEmergencyConfig(PromoManager.getInstance().getContext()));
            callback.onResult(rst);
        } else {
            // Unknown methods still answer, with success false and a text reason under "result",
            // and are not sent to the debug monitor.
            LogUtils.e("IAPPromo", "#marketingInvoke can not handle this method");
            JSONObject response = new JSONObject();
            response.put("success", false);
            response.put("result", "can not handle this method");
            callback.onResult(response);
        }
    }

    private void invokeRpc(String operationType, JSONObject requestData, MarketingJsBridgeCallback callback) {
        // executeTask runs through the async manager, then onSuccess or onFailure answers the
        // page; the request is rebuilt for the debug monitor in each branch because nothing is
        // kept between them.
        MarketingAsyncTaskManager.asyncTask(new MarketingAsyncTaskManager.Task<JSONObject>() {

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("IAPPromo", "#invokeRpc, error: " + e.getMessage());
                JSONObject response = new JSONObject();
                response.put("success", false);
                // Only the exception message reaches the page; it may be null when the exception
                // carries none.
                response.put("errorMessage", e.getMessage());
                callback.onResult(response);
                JSONObject requestJson = new JSONObject();
                requestJson.put(KEY_OPERATION_TYPE, operationType);
                requestJson.put(KEK_REQUEST_DATA, requestData);
                MarketingRemoteDebugManager.getInstance().monitorJsapi(METHOD_MARKETING_RPC, requestJson, response);
            }

            @Override
            public JSONObject executeTask() throws Exception {
                // The payload is serialized to a string for the RPC service, and its string reply
                // is parsed back into an object.
                String result = MarketingExtServiceProvider.getInstance().getRpcProvider().getSimpleRpcServiceImpl().executeRPC(operationType, JSON.toJSONString(requestData));
                return JSON.parseObject(result);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtils.d("IAPPromo", "#invokeRpc, response: " + jsonObject);
                JSONObject response = new JSONObject();
                response.put("success", true);
                // The page gets the parsed RPC reply wrapped under "result", while the debug
                // monitor below receives the unwrapped reply.
                response.put("result", jsonObject);
                callback.onResult(response);
                JSONObject requestJson = new JSONObject();
                requestJson.put(KEY_OPERATION_TYPE, operationType);
                requestJson.put(KEK_REQUEST_DATA, requestData);
                MarketingRemoteDebugManager.getInstance().monitorJsapi(METHOD_MARKETING_RPC, requestJson, jsonObject);
            }
        });
    }

    private void log(String type, String name, String message, JSONObject params, String bizType, MarketingJsBridgeCallback callback) {
        // Params are flattened into a string map before reporting.
        Map<String, String> map = MarketingUtils.jsonObjectToMap(params);
        // Only type "error" reports an error; any other type, null included, reports an event, and
        // an empty or null bizType selects the overload without it.
        if (TextUtils.equals(type, "error")) {
            if (TextUtils.isEmpty(bizType)) {
                LogliteUtils.reportError(name, message, map);
            } else {
                LogliteUtils.reportError(name, message, bizType, map);
            }
        } else {
            if (TextUtils.isEmpty(bizType)) {
                LogliteUtils.reportEvent(name, map);
            } else {
                LogliteUtils.reportEvent(name, bizType, map);
            }
        }
        // Success is always true here, whatever the reporting calls did.
        JSONObject response = new JSONObject();
        response.put("success", true);
        callback.onResult(response);
        JSONObject requestJson = new JSONObject();
        requestJson.put(KEY_TYPE, type);
        requestJson.put(KEY_NAME, name);
        requestJson.put("message", message);
        requestJson.put(KEY_PARAMS, params);
        requestJson.put(KEY_BIZTYPE, bizType);
        MarketingRemoteDebugManager.getInstance().monitorJsapi(METHOD_MARKETING_LOG, requestJson, response);
    }

    private static void navigate(Context context, String url, MarketingJsBridgeCallback callback) {
        // The URL is handed to the host service and success is reported at once, without waiting
        // for the navigation's outcome.
        MarketingExtServiceProvider.getInstance().openWithUrl(context, url);
        JSONObject response = new JSONObject();
        response.put("success", true);
        callback.onResult(response);
        JSONObject requestJson = new JSONObject();
        requestJson.put(KEY_URL, url);
        MarketingRemoteDebugManager.getInstance().monitorJsapi(METHOD_MARKETING_NAVIGATE, requestJson, response);
    }
}
