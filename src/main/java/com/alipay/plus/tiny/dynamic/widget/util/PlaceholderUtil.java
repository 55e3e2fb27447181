/*
 * Finds and fills ${...} placeholders in strings from a JSON object. Dotted names resolve through
 * JsonUtil.getStringByPath and plain names through a direct key lookup.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderUtil {

    // Matches ${name} placeholders, including nested paths such as ${a.b}.
    private static Pattern pattern = Pattern.compile("\\$\\{([\\w|\\d|_|\\.]+)\\}");

    public static boolean hasPlaceHolder(String value) {
        Log.d("WidgetRender", "PlaceholderUtil#hasPlaceHolder: " + value);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return pattern.matcher(value).find();
    }

    public static String inflateValue(String template, JSONObject parameters) {
        // Null or empty parameters return the template unchanged, placeholders included. ModelUtil
        // treats that as a failure.
        if (TextUtils.isEmpty(template) || parameters == null || parameters.isEmpty()) {
            return template;
        }
        String result = template;
        Matcher matcher = pattern.matcher(result);
        // Each match replaces every copy of that placeholder text. A null lookup becomes "".
        // Example: "${a} of ${b}" with {"a":"1"} gives "1 of ".
        while (matcher.find()) {
            String placeholder = matcher.group(1);
            String payload;
            if (placeholder.contains(".")) {
                payload = JsonUtil.getStringByPath(placeholder, parameters);
            } else {
                payload = parameters.getString(placeholder);
            }
            if (payload == null) {
                Log.e("WidgetRender", "PlaceholderUtil#inflateValue failed:" + template + ",dynamic data:" + parameters);
                payload = "";
            }
            result = result.replace(matcher.group(), payload);
        }
        return result;
    }

}
