/*
 * Handles a bridge call from a mini program that asks for texts to be translated into English.
 * handle reads the "texts" object from the JS parameters, keeping string values and, for nested
 * objects, maps of their string fields, then drops values that already look like English. Only
 * top-level strings become source texts, and keys already in cacheMap are removed before a
 * TranslateFacade RPC runs on a background task. Successful translations are stored in cacheMap,
 * which is shared by every call on this interceptor instance, and the reply merges the new results
 * with cached entries for the remaining keys. Missing parameters or a failed call end in an error
 * response.
 */
package com.iap.android.translation.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iap.ac.android.acs.plugin.core.IAPConnectPluginCallback;
import com.iap.ac.android.acs.plugin.core.IAPConnectPluginContext;
import com.iap.ac.android.acs.plugin.interceptor.BaseInterceptor;
import com.iap.ac.android.common.container.interceptor.BridgeResponse;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.android.translation.TranslateFacade;
import com.iap.android.translation.request.TranslateRequest;
import com.iap.android.translation.result.TranslateResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Interceptor4antTranslate extends BaseInterceptor {
    private static final String TAG = "IAPConnectPlugin";
    /**
     * Synchronized because the background task writes to it while the calling thread reads it in
     * filterSourceText during later calls.
     */
    private Map<String, Object> cacheMap = Collections.synchronizedMap(new HashMap<String, Object>());
    @Override
    public void handle(@NonNull final IAPConnectPluginContext acPluginContext, @NonNull final IAPConnectPluginCallback callback) {
        ACLog.d(TAG, "Interceptor4antTranslate#handle, start to translate");

        JSONObject bridgeParams = acPluginContext.jsParameters;
        // Without parameters the call fails at once with code 6001, and no RPC is made.
        if(bridgeParams == null) {
            ACLog.e(TAG, "Interceptor4antTranslate#handle, jsParameters is null");
            callback.onResult(BridgeResponse.newError(6001, "\u5165\u53c2\u5fc5\u586b\u53c2\u6570\u7f3a\u5931").get());
            return;
        }
        Map<String, Object> translateTexts = new HashMap<>();

        // If texts is absent or not a JSON object, the call fails with code 60001.
        if(bridgeParams.optJSONObject("texts") != null) {
            JSONObject texts = bridgeParams.optJSONObject("texts");
            Iterator<String> keys = texts.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Entries with an empty key are skipped, so they are never sent or returned.
                if(TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = null;
                // Only strings and JSON objects are kept; numbers, booleans, arrays and null leave
                // value as null and are skipped below.
                if(texts.opt(key) instanceof String) {
                    value = texts.opt(key);
                } else if(texts.opt(key) instanceof JSONObject){
                    // A nested object is flattened one level: only its string fields are copied,
                    // and deeper objects or non-string fields are dropped.
                    Map<String, Object> dynamicTexts = new HashMap<>();
                    JSONObject jsonObject = texts.optJSONObject(key);
                    Iterator<String> innerKeys = ((JSONObject) texts.opt(key)).keys();
                    while (innerKeys.hasNext()) {
                        String k = innerKeys.next();
                        if(TextUtils.isEmpty(k)) {
                            continue;
                        }
                        if(jsonObject.opt(k) instanceof String) {
                            dynamicTexts.put(k, jsonObject.optString(k));
                        }
                    }

                    value = dynamicTexts;
                }

                if(value == null) {
                    continue;
                }

                translateTexts.put(key, value);
            }
        } else {
            callback.onResult(BridgeResponse.newError(60001, "\u5fc5\u586b\u53c2\u6570texts\u7f3a\u5931").get());
            return;
        }

        // Runs before the source list is built, so a value such as "Open (beta)" is never sent for
        // translation, while "Hello, world" is still sent because the comma fails the pattern.
        removeEnglishValues(translateTexts);

        List<TranslateRequest.SourceText> sourceTextList = new ArrayList<>();
        for (Map.Entry<String, Object> next : translateTexts.entrySet()) {
            Map.Entry entry = next;
            // Nested maps are skipped here, so only top-level string values reach the translation
            // request.
            if(entry == null || !(entry.getValue() instanceof String)) {
                continue;
            }
            TranslateRequest.SourceText sourceText  = new TranslateRequest.SourceText();
            sourceText.key = (String) entry.getKey();
            sourceText.formatType = "text";
            sourceText.text = (String) entry.getValue();

            sourceTextList.add(sourceText);
        }

        // 已缓存过译文的 key 不再请求翻译
        filterSourceText(sourceTextList, cacheMap);

        // The timestamp is only written to the log.
        String test = String.valueOf(System.currentTimeMillis());
        ACLog.d(TAG,  "antTranslate:" + test);

        // The list can be empty when every key was cached or English, and the request is still
        // sent in that case.
        final List<TranslateRequest.SourceText> finalSourceTextList = sourceTextList;
        IAPAsyncTask.asyncTask(new Runnable() {
            @Override
            public void run() {
                // The proxy and the RPC both run inside the async task, so the blocking translate
                // call does not run on the caller's thread.
                TranslateFacade translateService = RPCProxyHost.getInterfaceProxy(TranslateFacade.class, "ac_biz");
                TranslateRequest request = new TranslateRequest();
                request.appId = acPluginContext.miniProgramAppID;
                request.targetLang = "en";
                request.sourceTexts = finalSourceTextList;
                try {
                    TranslateResult translateResult = translateService.translate(request);
                    // A null result or a result with success false produces the same 60003 error
                    // as a thrown exception.
                    if (translateResult != null && translateResult.success) {
                        List<TranslateResult.TranslatedText> list = translateResult.translatedTexts;
                        JSONObject translatedTexts = new JSONObject();
                        if(list != null ) {
                            for (TranslateResult.TranslatedText channelMap : list) {
                                // Failed items and items with an empty key are skipped one by one,
                                // so the other items are still returned.
                                if (channelMap == null || !channelMap.success || TextUtils.isEmpty(channelMap.key)) {
                                    continue;
                                }
                                translatedTexts.put(channelMap.key, channelMap.text);
                                // Only successful translations are cached; a key whose item failed
                                // stays out of cacheMap and is requested again on the next call.
                                cacheMap.put(channelMap.key, channelMap.text);
                            }
                        }
                        // Adds back keys that filterSourceText removed. For example, if a first
                        // call translated keys a and b, a second call with a and c sends only c,
                        // and a is filled in here from cacheMap.
                        for (String cachedKey : translateTexts.keySet()) {
                            if (!translatedTexts.has(cachedKey) && cacheMap.containsKey(cachedKey)) {
                                translatedTexts.put(cachedKey, cacheMap.get(cachedKey));
                            }
                        }
                        // When the result list is null, the call still succeeds, with only the
                        // cached translations in translatedTexts.
                        callback.onResult(BridgeResponse.SUCCESS.get().put("translatedTexts", translatedTexts));
                    } else {
                        callback.onResult(BridgeResponse.newError(60003, "\u7ffb\u8bd1\u5931\u8d25").get());
                    }
                } catch (Exception e) {
                    // Any exception, from the RPC or from putting values into the JSON reply, is
                    // reported as the same 60003 error.
                    callback.onResult(BridgeResponse.newError(60003, "\u7ffb\u8bd1\u5931\u8d25").get());
                }

            }
        });
    }


    /**
     * removeIf changes the caller's list in place, so the RPC receives only the keys that are not
     * yet cached.
     */
    private void filterSourceText(List<TranslateRequest.SourceText> list, Map<String, Object> cacheMap) {
        list.removeIf(sourceText -> cacheMap.containsKey(sourceText.key));
    }

    private static boolean isEnglish(String str) {
        // 使用正则表达式检查字符串是否以英文字母开头，且只包含英文字母、数字、下划线、空白、括号或连字符
        String regex = "^[a-zA-Z][a-zA-Z0-9_\\s\\(\\)\\-]*$";
        // matches must cover the whole string: the first character must be a Latin letter, and the
        // rest may be only letters, digits, underscores, whitespace, parentheses or hyphens, so
        // "Pay now" matches but "Pay now!" does not.
        return str.matches(regex);
    }

    private static void removeEnglishValues(Map<String, Object> map) {
        // 遍历 Map 的 Entry 集合
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();

            // 检查值是否是字符串，并判断字符串是否为英文
            if (value instanceof String && isEnglish((String) value)) {
                // 移除值为英文的键值对
                iterator.remove();
            }
        }
    }


}
