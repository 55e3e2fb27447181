/*
 * Keeps one process-wide locale string, restricted to six supported tags and starting at "en-US".
 * Callers either pass a raw locale string to setLocale() or let refreshLocale() read it from the
 * device configuration. Only the language part of the input decides the result, through the fixed
 * table below, and anything unmapped falls back to "en-US".
 */
package com.iap.ac.android.marketing.foundation.locale;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocaleManager {
    private final static LocaleManager mInstance = new LocaleManager();

    private final static List<String> SUPPORT_LOCALE = new ArrayList<>();
    /**
     * Maps a bare language code to its supported tag. This is why input with any region, such as
     * "en_GB", becomes "en-US".
     */
    private final static Map<String, String> CONVERT_RULES = new HashMap<>();

    static {
        SUPPORT_LOCALE.add("en-US");
        SUPPORT_LOCALE.add("in-ID");
        SUPPORT_LOCALE.add("id-ID");
        SUPPORT_LOCALE.add("zh-HK");
        SUPPORT_LOCALE.add("th-TH");
        SUPPORT_LOCALE.add("ko-KR");


        CONVERT_RULES.put("en", "en-US");
        CONVERT_RULES.put("zh", "zh-HK");
        CONVERT_RULES.put("id", "id-ID");
        CONVERT_RULES.put("in", "in-ID");
        CONVERT_RULES.put("ko", "ko-KR");
        CONVERT_RULES.put("th", "th-TH");
    }

    private String locale = "en-US";


    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return mInstance;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Reads the configuration's locale, such as "zh_CN", and forwards it to setLocale(). A null
     * context or resources, or an empty locale, leaves the current value unchanged.
     */
    public void refreshLocale(Context context) {
        if (context != null && context.getResources() != null) {
            try {
                Locale locale = context.getResources().getConfiguration().locale;
                if (locale != null && !TextUtils.isEmpty(locale.toString())) {
                    setLocale(locale.toString().replace("_", "-"));
                }
            } catch (Throwable e) {
                Log.e("IAPPromo", "notifyLocaleChanged error:", e);
            }
        }
    }

    /**
     * Worked example: "zh_CN" becomes "zh-CN", which splits to "zh", maps to "zh-HK", and is
     * stored because that tag is supported. For "fr-FR" the lookup returns null, contains(null) is
     * false, and the value becomes "en-US". Empty input returns early and keeps the previous
     * locale.
     */
    public void setLocale(String locale) {
        if (TextUtils.isEmpty(locale)) {
            return;
        }
        try {
            String tmpLocale = locale.replace("_", "-");
            String[] strings = tmpLocale.split("-");
            tmpLocale = CONVERT_RULES.get(strings[0]);
            this.locale = SUPPORT_LOCALE.contains(tmpLocale) ? tmpLocale : "en-US";
        } catch (Throwable e) {
            Log.e("IAPPromo", "setLocale: error", e);
        }
    }
}
