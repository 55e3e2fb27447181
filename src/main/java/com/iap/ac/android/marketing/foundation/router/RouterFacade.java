package com.iap.ac.android.marketing.foundation.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.iap.ac.android.acs.plugin.core.IAPConnectPluginContext;
import com.iap.ac.android.acs.plugin.downgrade.handler.IActionHandlerCallback;
import com.iap.ac.android.acs.plugin.downgrade.router.BizSceneNavigateManager;
import com.iap.ac.android.biz.common.utils.Utils;
import com.iap.ac.android.common.container.WebContainer;
import com.iap.ac.android.common.container.model.ContainerParams;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes urls and scene codes to web pages, mini-programs or biz scenes.
 */
public class RouterFacade {

    /**
     * Get RouterFacade singleton instance.
     */
    public static RouterFacade getInstance() {
        return sInstance;
    }

    /**
     * Set as miniProgramAppID on every plugin context built by generatePluginContext, whatever the
     * scene code.
     */
    private static final String APP_ID_REWARDS = "2102000024800001";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final RouterFacade sInstance = new RouterFacade();
    public static final String SCENE_CODE_WEB_PAGE = "WEB_PAGE";
    public static final String SCENE_CODE_MINI_PROGRAM = "MINI_PROGRAM";
    public static final String CUSTOM_SCHEMA = "acsc";
    private static final String JSON_KEY_SCENE_CODE = "sceneCode";
    private static final String JSON_KEY_PARAM = "param";
    public static final String KEY_MINI_PROGRAM_APP_ID = "appId";
    public static final String KEY_MINI_PROGRAM_PATH = "page";
    /**
     * Checked by name before BizSceneNavigateManager is used, so the router can report a failure
     * instead of touching that class when it is absent.
     */
    private static final String PACKAGE_NAME_BIZ_SCENE_NAVIGATE_MANAGER = "com.iap.ac.android.acs.plugin.downgrade.router.BizSceneNavigateManager";

    /**
     * Private so the only instance is sInstance.
     */
    private RouterFacade() {}

    /**
     * Open url for web-page, mini-program or biz scene.
     *
     * @param context Activity or Application context.
     * @param url  Url for web-page or mini-program. url examples:
     *             For web page: https://xxx, acsc://h5?url=xxx or acsc://web-page?url=xxx
     *             For mini-program: acsc://mini-program?appId=xxx&path=xxx&xxx=xxx
     *             For biz scene: acsc://scene?action=xxx&extra=xxx
     * @param routerCallback Open result if success or failure.
     */
    public void open(Context context, String url, RouterCallback routerCallback) {
        Map<String, String> params = new HashMap<>();
        String sceneCode;
        try {
            // Any exception in this block (unsupported scheme or host, malformed extraData or
            // extra JSON, missing "param" object) is caught below and turned into a parse-url
            // error.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // The match is case-sensitive, and the whole url, not only its query, becomes the url
            // param.
            if (Arrays.asList("https", "http").contains(scheme)) {
                params.put("url", url);
                sceneCode = SCENE_CODE_WEB_PAGE;
            } else if (TextUtils.equals(CUSTOM_SCHEMA, scheme)) {
                String type = uri.getHost();
                Map<String, String> queryMaps = MarketingUtils.parseQueryString(uri.getQuery());
                if (Arrays.asList("h5", "web-page").contains(type)) {
                    sceneCode = SCENE_CODE_WEB_PAGE;
                    // If the query has no url key, the WEB_PAGE scene is opened with a null url
                    // value.
                    params.put("url", queryMaps.get("url"));
                } else if (TextUtils.equals(type, "mini-program")) {
                    sceneCode = SCENE_CODE_MINI_PROGRAM;
                    for (String key : queryMaps.keySet()) {
                        String value = queryMaps.get(key);
                        if (TextUtils.equals(key, "path") ) {
                            params.put(KEY_MINI_PROGRAM_PATH, value);
                        } else if (TextUtils.equals(key, "extraData")) {
                            params.putAll(MarketingUtils.jsonObjectToMap(new JSONObject(value)));
                        } else {
                            params.put(key, queryMaps.get(key));
                        }
                    }
                } else if (TextUtils.equals(type, "scene")) {
                    // A missing action leaves sceneCode null, which the four-argument open rejects
                    // as "sceneCode is empty".
                    sceneCode = queryMaps.get("action");
                    String extra = queryMaps.get("extra");
                    if (!TextUtils.isEmpty(extra)) {
                        // extra must be a JSON object holding a "param" object; e.g.
                        // extra={"param":{"k":"v"}} gives {k=v}, while an extra without "param"
                        // throws and fails the parse.
                        params.putAll(MarketingUtils.jsonObjectToMap(new JSONObject(extra).getJSONObject(JSON_KEY_PARAM)));
                    }
                } else {
                    throw new RuntimeException("unsupported navigate type " + type);
                }
            } else {
                throw new RuntimeException("unsupported schema " + scheme);
            }
        } catch (Exception e) {
            ACLog.e("IAPPromo", "RouterFacade#open, parse url error: " + e.getMessage());
            routerCallback.onFailed(RouterFacadeUtils.getParseUrlError(e.getMessage()));
            // Returning here also keeps the unassigned sceneCode from being used.
            return;
        }
        ACLog.i("IAPPromo", "RouterFacade#open, \nsceneCode: " + sceneCode + "\nparams: " + JSON.toJSONString(params));
        open(context, sceneCode, params, routerCallback);
    }

    /**
     * Open url for web-page or mini-program.
     */
    public void open(Activity activity, String url) {
        ACLog.d("IAPPromo", "RouterFacade#open, url: " + url);
        // Results are discarded through a no-op callback; failures are still logged and reported
        // inside RouterFacadeUtils.
        open(activity, url, new RouterCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject result) {}

            @Override
            public void onFailed(@NonNull JSONObject result) {}
        });
    }

    /**
     * Open url for web-page or mini-program.
     */
    public void open(Context context, String url) {
        ACLog.d("IAPPromo", "RouterFacade#open, url: " + url);
        open(context, url, new RouterCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject result) {}

            @Override
            public void onFailed(@NonNull JSONObject result) {}
        });
    }

    /**
     * Builds an encoded query from every param except appId and page. Example: {appId=A, page=p,
     * x="1 2"} gives "x=1%202". With nothing appended the result is null or empty, which the
     * caller skips.
     */
    private String getMiniProgramQueryString(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (String key : params.keySet()) {
            if (!(TextUtils.equals(key, KEY_MINI_PROGRAM_APP_ID) || TextUtils.equals(key, KEY_MINI_PROGRAM_PATH))) {
                builder.appendQueryParameter(key, params.get(key));
            }
        }
        return builder.build().getEncodedQuery();
    }

    /**
     * Redirect to a mini-program page.
     *
     * @param context          Context from activity or application.
     * @param appId            Mini-program app id.
     * @param path             Mini-program page path.
     * @param params           Additional mini-program query params.
     */
    public void openMiniPage(Context context, String appId, String path, Map<String, String> params) {
        // appId and path go in first, so entries in params with key appId or page override the
        // arguments.
        Map<String, String> finalParams = new HashMap<>();
        finalParams.put(KEY_MINI_PROGRAM_APP_ID, appId);
        finalParams.put(KEY_MINI_PROGRAM_PATH, path);
        finalParams.putAll(params);
        open(context, SCENE_CODE_MINI_PROGRAM, finalParams, new RouterCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject result) {}

            @Override
            public void onFailed(@NonNull JSONObject result) {}
        });
    }

    /**
     * Open the given scene code with the given params.
     */
    public void open(Context context, String sceneCode, Map<String, String> params, @NonNull RouterCallback callback) {
        // params must be non-null, since it is dereferenced here before any check.
        ACLog.d("IAPPromo", "RouterFacade#open, sceneCode: " + sceneCode + ", params: " + params.toString());
        // Checks run in this order and stop at the first failure; a non-Activity context skips the
        // activity check.
        if (!Utils.checkClassExist(PACKAGE_NAME_BIZ_SCENE_NAVIGATE_MANAGER)) {
            ACLog.d("IAPPromo", "RouterFacade#open, BizSceneNavigateManager is not existed");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("BizSceneNavigateManager is not existed"));
            return;
        }

        if (TextUtils.isEmpty(sceneCode)) {
            ACLog.e("IAPPromo", "RouterFacade#open, sceneCode is empty");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("sceneCode is empty"));
            return;
        }
        if (context instanceof Activity && RouterFacadeUtils.isActivityDisabled((Activity) context)) {
            ACLog.e("IAPPromo", "RouterFacade#open, activity is null or disabled");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("activity is null or disabled"));
            return;
        }
        // Mini-program scenes bypass BizSceneNavigateManager and start the container directly.
        if (TextUtils.equals(SCENE_CODE_MINI_PROGRAM, sceneCode)) {
            String appId = params.get(KEY_MINI_PROGRAM_APP_ID);
            String path = params.get(KEY_MINI_PROGRAM_PATH);
            ContainerParams containerParams = ContainerParams.createForMniProgram(appId);
            // The Bundle gets "page" only for a non-empty path and "query" only when params hold
            // keys other than appId and page.
            containerParams.containerBundle = new Bundle();
            if (!TextUtils.isEmpty(path)) {
                containerParams.containerBundle.putString("page", path);
            }
            String query = getMiniProgramQueryString(params);
            if (!TextUtils.isEmpty(query)) {
                containerParams.containerBundle.putString("query", query);
            }
            ACLog.d("IAPPromo", "RouterFacade#open AppContainer: " + containerParams.containerBundle);
            WebContainer.getInstance("ac_biz").startContainer(context, containerParams);
            return;
        }
        IAPConnectPluginContext pluginContext = generatePluginContext(context, sceneCode, params);
        if (pluginContext == null) {
            ACLog.e("IAPPromo", "RouterFacade#open, generate plugin context failed");
            callback.onFailed(RouterFacadeUtils.getInvalidParamError("generate plugin context failed"));
            return;
        }
        // Adapts handler results to the caller's callback. On failure the result is logged and
        // reported as an internal error first; that reporting is wrapped in a try so an exception
        // there cannot skip callback.onFailed.
        IActionHandlerCallback handlerCallback = new IActionHandlerCallback() {
            @Override
            public void onHandleSuccess(@NonNull JSONObject result) {
                callback.onSuccess(result);
            }

            @Override
            public void onHandleFailure(@NonNull JSONObject result) {
                try {
                    String resultString = JSON.toJSONString(result);
                    ACLog.d("IAPPromo", "RouterFacade#onHandleFailure: " + resultString);
                    RouterFacadeUtils.monitorError(RouterFacadeUtils.ERROR_CODE_INTERNAL_ERROR, resultString);
                } catch (Throwable e) {
                    ACLog.e("IAPPromo", "RouterFacade#process onHandleFailure failed: " + e.toString());
                }
                callback.onFailed(result);
            }
        };
        BizSceneNavigateManager.getInstance().navigate(pluginContext, sceneCode, handlerCallback);
    }

    /**
     * Packs the request as jsParameters {"sceneCode": code, "param": {params}}. Example: WEB_PAGE
     * with {url=u} gives {"sceneCode":"WEB_PAGE","param":{"url":"u"}}. A JSONException is reported
     * and yields null, which open turns into an invalid-param failure.
     */
    private IAPConnectPluginContext generatePluginContext(Context context, String sceneCode, Map<String, String> params) {
        try {
            IAPConnectPluginContext pluginContext = new IAPConnectPluginContext(context);
            pluginContext.miniProgramAppID = APP_ID_REWARDS;
            pluginContext.jsParameters = new JSONObject();
            pluginContext.jsParameters.put(JSON_KEY_SCENE_CODE, sceneCode);
            pluginContext.jsParameters.put(JSON_KEY_PARAM, new JSONObject(params));
            return pluginContext;
        } catch (JSONException e) {
            RouterFacadeUtils.monitorJSONError(e);
        }
        return null;
    }

    /**
     * Parses extraData as a JSON object, descends into paramsKey's object when paramsKey is
     * non-null, and keeps only string-valued entries. Example: {"param":{"a":"x","b":1}} with
     * "param" gives {a=x}. Bad JSON or a missing key throws JSONException.
     */
    private Map<String, String> parseExtra(String extraData, String paramsKey) throws JSONException {
        JSONObject jsonObject = new JSONObject(extraData);
        if (paramsKey != null) {
            jsonObject = jsonObject.getJSONObject(paramsKey);
        }
        Map<String, String> result = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (jsonObject.get(key) instanceof String) {
                result.put(key, jsonObject.getString(key));
            }
        }
        return result;
    }

    /**
     * Splits on "&" and then on the first "=", decoding both sides; a part with no "=" maps to "",
     * and a repeated name keeps its last value. Example: "a=1&b&c=x=y" gives {a=1, b="", c="x=y"}.
     * A null query gives an empty map.
     */
    private Map<String, String> parseQueryParams(String query) {
        Map<String, String> parameters = new HashMap<>();
        if (query != null) {
            String[] parts = query.split("&");
            for (String parameter : parts) {
                int p = parameter.indexOf("=");
                if (p >= 0) {
                    String name = parameter.substring(0, p);
                    String value = parameter.substring(p + 1);
                    parameters.put(Uri.decode(name), Uri.decode(value));
                } else {
                    parameters.put(Uri.decode(parameter), "");
                }
            }
        }
        return parameters;
    }

}
