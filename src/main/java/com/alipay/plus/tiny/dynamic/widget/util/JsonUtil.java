/*
 * Reads and writes values inside nested fastjson objects using dot-separated key paths.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    /**
     * "extInfo": {
     *     "itemId": "product_item_1",
     *     "indexMap": {
     *         "product_item_1": "0"
     *     }
     * }
     *
     * getStringByPath(extInfo.itemId)        : product_item_1
     * getStringByPath(extInfo.indexMap)      : "{\"product_item_1\":\"0\"}"
     * getStringByPath(extInfo.indexMap.xxxx) : null
     */
    public static String getStringByPath(String expression, JSONObject dataObj) {
        Log.d("WidgetRender", "JsonUtil#getStringByPath path:" + expression + ",object:" + dataObj);
        if (TextUtils.isEmpty(expression)) {
            return "";
        }
        // Middle segments go down through getJSONObject. A missing middle object returns "" on the
        // next pass. A missing last key returns null, as with extInfo.indexMap.xxxx.
        String[] paths = expression.split("\\.");
        Object result = "";
        for (int i = 0; i < paths.length; i++) {
            if (dataObj == null) {
                return "";
            }
            if (i == paths.length - 1) {
                result = dataObj.getString(paths[i]);
            } else {
                dataObj = dataObj.getJSONObject(paths[i]);
            }
        }
        return (String) result;
    }

    /**
     * Every middle object must already exist, because none is created. The last segment is added
     * or overwritten on the object found.
     */
    public static void setValueByPath(String expression, Object value, JSONObject dataObj) {
        if (TextUtils.isEmpty(expression)) {
            return;
        }
        String[] paths = expression.split("\\.");
        for (int i = 0; i < paths.length; i++) {
            if (i == paths.length - 1) {
                dataObj.put(paths[i], value);
            } else {
                dataObj = dataObj.getJSONObject(paths[i]);
            }
        }
    }
}
