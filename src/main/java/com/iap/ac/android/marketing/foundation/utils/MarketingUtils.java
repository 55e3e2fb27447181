/*
 * Static helpers for the marketing module: SHA-256 hex hashing, checks for class presence, mapping
 * between environments and gateway URLs, turning deep-link URLs into router parameters, converting
 * query strings and JSON to maps, and small view and config queries. getRouterParams uses
 * parseQueryString and the org.json jsonObjectToMap to turn a URL into a scene code plus a flat
 * map of strings. Several helpers log a failure and return a fallback such as null, an empty
 * string or a dash instead of throwing.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.ui.common.SpmData;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class MarketingUtils {
    // sha 256
    public static String SHA256(final String strText) throws NoSuchAlgorithmException {
        String strResult = null;
        if (strText != null && strText.length() > 0) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(strText.getBytes());
            byte byteBuffer[] = messageDigest.digest();
            StringBuffer strHexString = new StringBuffer();
            for (byte aByteBuffer : byteBuffer) {
                String hex = Integer.toHexString(0xff & aByteBuffer);
                if (hex.length() == 1) {
                    strHexString.append('0');
                }
                strHexString.append(hex);
            }
            strResult = strHexString.toString();
        }
        return strResult;
    }

    public static boolean checkClassExist(String className) {
        try {
            // Class.forName also initializes the class; any Throwable, linkage errors included,
            // yields false.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            LogUtils.e("IAPPromo", "check class [" + className + "] error: " + e);
            return false;
        }
    }

    private static String decodeValue(String s) {
        try {
            // The Charset overload exists only from API 33; older versions use the one-argument
            // decode with the platform default encoding. A malformed escape such as a lone "%"
            // throws and gives an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            }
            return URLDecoder.decode(s);
        } catch (Exception e) {
            LogUtils.d("IAPPromo", "#decodeValue e = " + e.getMessage(), e);
        }
        return "";
    }

    public static String getAppLocale() {
        // For example, an English US locale gives "en-US", and a locale with no country gives a
        // trailing dash such as "en-".
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    public static String getCurrentEnvType(LocalConfigModel.RPCModel rpcModel, String gatewayUrl) {
        // Compared case-insensitively with prod, pre and dev, in that order. Any other non-empty
        // URL, including one that matches no configured entry, is reported as "sit".
        if (rpcModel == null || rpcModel.gatewayUrl == null || TextUtils.isEmpty(gatewayUrl)) {
            return "";
        }
        if (gatewayUrl.equalsIgnoreCase(rpcModel.gatewayUrl.prod)) {
            return "prod";
        } else if (gatewayUrl.equalsIgnoreCase(rpcModel.gatewayUrl.pre)) {
            return "pre";
        } else if (gatewayUrl.equalsIgnoreCase(rpcModel.gatewayUrl.dev)) {
            return "dev";
        } else {
            return "sit";
        }
    }

    /**
     * get current gateway url
     *
     * @param envKey prod / pre / dev / sit
     * @param rpcModel rpcModel
     * @return gatewayUrl
     */
    public static String getCurrentGatewayUrl(String envKey, LocalConfigModel.RPCModel rpcModel) {
        // rpcModel and its gatewayUrl must be non-null. Any key not recognized, null included,
        // selects the dev URL.
        String gatewayUrl = "";
        if ("prod".equalsIgnoreCase(envKey)) {
            gatewayUrl = rpcModel.gatewayUrl.prod;
        } else if ("pre".equalsIgnoreCase(envKey)) {
            gatewayUrl = rpcModel.gatewayUrl.pre;
        } else if ("sit".equalsIgnoreCase(envKey)) {
            gatewayUrl = rpcModel.gatewayUrl.sit;
        } else {
            gatewayUrl = rpcModel.gatewayUrl.dev;
        }
        return gatewayUrl;
    }

    public static String getProductVersion(Context context) {
        try {
            // Flags 0 asks only for basic package info. If the package lookup fails, the method
            // returns "-".
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("IAPPromo", "getProductVersion failed:" + e.getMessage());
        }
        return "-";
    }

    /* RouterParams */
    public static MarketingExtServiceProvider.RouterParams getRouterParams(String url) {
        // http and https URLs go to WEB_PAGE with the URL itself. acsc URLs are sent on by host:
        // h5 or web-page give WEB_PAGE with the decoded url parameter, mini-program gives
        // MINI_PROGRAM, and scene takes its code from the action parameter. Any other scheme or
        // host, a missing query or any exception is logged and returns null.
        String sceneCode;
        Map<String, String> params = new HashMap<>();
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // The scheme is compared case-sensitively, so "HTTPS" is rejected, and a URL with no
            // scheme falls through to the unsupported-schema branch.
            List<String> allowHosts = Arrays.asList("https", "http");
            if (allowHosts.contains(scheme)) {
                sceneCode = "WEB_PAGE";
                params.put("url", url);
            } else if (TextUtils.equals("acsc", scheme)) {
                String host = uri.getHost();
                // The query is cut from the raw string at the first '?', so splitting and decoding
                // are left entirely to parseQueryString.
                int questionIndex = url.indexOf('?');
                if (questionIndex == -1) {
                    LogUtils.e("IAPPromo", "#getRouterParams, parse url error: no query string found");
                    return null;
                }
                String queryString = url.substring(questionIndex + 1);
                Map<String, String> entities = parseQueryString(queryString);

                if (Arrays.asList("h5", "web-page").contains(host)) {
                    sceneCode = "WEB_PAGE";
                    params.put("url", entities.get("url"));
                } else if (TextUtils.equals(host, "mini-program")) {
                    sceneCode = "MINI_PROGRAM";
                    // path is renamed to page. extraData is parsed as a JSON object whose string
                    // members are merged in, so they can overwrite query keys depending on HashMap
                    // iteration order. Invalid JSON throws, and the whole call returns null.
                    for (String key : entities.keySet()) {
                        String value = entities.get(key);
                        if (TextUtils.equals(key, "path")) {
                            params.put("page", value);
                        } else if (TextUtils.equals(key, "extraData")) {
                            JSONObject extraData = new JSONObject(value);
                            params.putAll(jsonObjectToMap(extraData));
                        } else {
                            params.put(key, entities.get(key));
                        }
                    }
                } else if (TextUtils.equals(host, "scene")) {
                    // sceneCode is null when action is absent. extra must be a JSON object holding
                    // a "param" object; otherwise getJSONObject throws and the call returns null.
                    sceneCode = entities.get("action");
                    String extra = entities.get("extra");
                    // map params
                    if (!TextUtils.isEmpty(extra)) {
                        JSONObject json = new JSONObject(extra);
                        JSONObject jsonParam = json.getJSONObject("param");
                        params.putAll(jsonObjectToMap(jsonParam));
                    }
                } else {
                    LogUtils.e("IAPPromo", "#getRouterParams, parse url error: unsupported navigate type " + host);
                    return null;
                }
            } else {
                LogUtils.e("IAPPromo", "#getRouterParams, parse url error: unsupported schema " + scheme);
                return null;
            }
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "#getRouterParams,  parse url error: " + e.getMessage());
            return null;
        }
        LogUtils.e("IAPPromo", "#getRouterParams,  sceneCode: " + sceneCode + "params: " + JSON.toJSONString(params));
        return new MarketingExtServiceProvider.RouterParams(sceneCode, params);
    }

    public static String getSpmInfo(String spmId, SpmData spmData, String bizTag, String imagePosition) {
        // Builds four '#'-separated fields with a trailing '#'. For example, spmId "p1", component
        // spm "c1", tag string "t" and position "0" give "p1#c1#t#0#". spmData must not be null.
        String pageId = TextUtils.isEmpty(spmId) ? "" : spmId;
        return String.format("%s#%s#%s#%s#", pageId, spmData.getComponentSpm(bizTag), spmData.getComponentBizTagString(bizTag), imagePosition);
    }

    public static boolean hasAlipayPlusComponent() {
        LocalConfigModel.AdapterModel adapterModel = LoadAssetsConfigManager.getInstance().getAdapterConfig();
        // Also returns true when no adapter config has been loaded.
        return adapterModel == null || TextUtils.equals(adapterModel.type, "alipayPlus");
    }

    public static boolean isExistLogliteDependentClass() {
        // True only if all three classes load; && stops at the first missing one, and
        // checkClassExist logs that miss.
        return checkClassExist("com.iap.ac.android.loglite.api.AnalyticsConfig")
                && checkClassExist("com.iap.ac.android.loglite.api.uploadProxy.IUploadProxy")
                && checkClassExist("com.iap.ac.android.loglite.api.uploadProxy.IUploadCallback");
    }

    public static boolean isMdapType(LocalConfigModel.LogModel logModel) {
        return logModel != null && TextUtils.equals("imdap", logModel.type);
    }

    /**
     * Keeps only members whose value is a String, so numbers, booleans, nested objects and
     * JSONObject.NULL are dropped. Null or empty input gives an empty map.
     */
    public static Map<String, String> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        Map<String, String> map = new HashMap<>();
        if (null == jsonObject || jsonObject.length() == 0) {
            return map;
        }
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (jsonObject.get(key) instanceof String) {
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Unlike the org.json overload, every entry is kept and converted with String.valueOf, so a
     * null value becomes "null" and nested objects become their toString text.
     */
    public static Map<String, String> jsonObjectToMap(com.alibaba.fastjson.JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        if (null == jsonObject || jsonObject.isEmpty()) {
            return map;
        }
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            String value = String.valueOf(entry.getValue());
            map.put(key, value);
        }
        return map;
    }

    /**
     * Splits on '&' and then at the first '='; only values are URL-decoded, keys are kept raw. For
     * example, "a=1&b=x%3Dy&c" gives a→1, b→x=y and c→"". Duplicate keys keep the last value, and
     * an empty string gives one entry with an empty key.
     */
    public static Map<String, String> parseQueryString(String queryString) {
        Map<String, String> params = new HashMap<>();
        if (queryString != null) {
            String[] entities = queryString.split("&");
            for (String entity : entities) {
                int delimitPos = entity.indexOf("=");
                if (delimitPos >= 0) {
                    String key = entity.substring(0, delimitPos);
                    String value = entity.substring(delimitPos + 1);
                    params.put(key, decodeValue(value));
                } else {
                    params.put(entity, "");
                }
            }
        }
        return params;
    }

    public static void setRoundBackground(View v, Bitmap bitmap, int[] position) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(v.getResources(), bitmap);
        // Only position[0] is read, as the corner radius in pixels, so the array needs at least
        // one element.
        drawable.setCornerRadius(position[0]);
        v.setBackground(drawable);
    }
}
