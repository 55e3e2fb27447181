/*
 * Reads and expires WebView cookies through the platform CookieManager. getCookieParts fetches the
 * raw cookie string for a domain and splits it on semicolons, and getCookie and clearCookies both
 * build on it, matching each part's name after trimming. clearCookies overwrites a matching cookie
 * with an empty value and a past expiry, then flushes so the change is persisted.
 */
package com.iap.ac.android.marketing.ui.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

public class MarketingCookieUtils {

    private MarketingCookieUtils() {
    }

    public static boolean shouldUseCookieSyncManager() {
        return false;
    }

    // Expires the cookie named key on the given domain by overwriting it with a past date.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void clearCookies(Context context, String domain, String key) {
        if (shouldUseCookieSyncManager()) {
            CookieSyncManager.createInstance(context);
        }

        String[] cookies = MarketingCookieUtils.getCookieParts(domain);
        // cookies is null when the domain is empty or has no cookies; in that case, or with an
        // empty key, the call logs and returns without writing anything.
        if (TextUtils.isEmpty(key) || cookies == null || cookies.length <= 0) {
            LogUtils.e("IAPPromo", "clearCookie error, key: " + key + ", cookie: " + cookies);
            return;
        }

        for (String cookie : cookies) {
            // Only the name piece is compared, so a cookie with an empty value still matches: "k="
            // splits to ["k"].
            String[] entry = (cookie == null ? null : cookie.split("="));
            if (entry != null && entry.length > 0 && TextUtils.equals(key.trim(), entry[0].trim())) {
                // Only the name is kept; setting it with an empty value and an expiry in the past
                // makes CookieManager drop that cookie.
                String newValue = entry[0].trim() + "=; Expires=Wed, 05 JAN 2000 23:59:59 GMT";
                CookieManager.getInstance().setCookie(domain, newValue);
            }
        }

        if (shouldUseCookieSyncManager()) {
            CookieSyncManager.getInstance().sync();
        } else {
            try {
                // flush writes the in-memory cookie store to persistent storage; a failure is
                // logged rather than thrown to the caller.
                CookieManager.getInstance().flush();
            } catch (Exception e) {
                LogUtils.e("IAPPromo", "clearCookie exception: " + e.getMessage());
            }
        }
    }

    /**
     * Retrieve a certain cookie.
     *
     * @param domain The target domain
     * @param key    The unique key of cookie
     */
    public static String getCookie(String domain, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(domain)) {
            return null;
        }

        String value = null;
        String[] cookies = MarketingCookieUtils.getCookieParts(domain);
        // getCookieParts returns null for a domain with no cookies, so the caller gets null here
        // too.
        if (cookies == null || cookies.length <= 0) {
            return value;
        }

        String[] entriesSplit;
        for (String cookie : cookies) {
            entriesSplit = (cookie == null ? null : cookie.split("="));
            // Only parts that split into exactly two pieces count: "a=b" can match, but "k=x=y"
            // gives three pieces and "k=" gives one, so such cookies are never returned.
            if (entriesSplit != null && entriesSplit.length == 2) {
                if (TextUtils.equals(entriesSplit[0].trim(), key.trim())) {
                    // The value is returned untrimmed, and the first matching part wins.
                    value = entriesSplit[1];
                    break;
                }
            }
        }

        return value;
    }

    /**
     * Retrieve all cookie parts of <code>domain</code>
     *
     * @param domain The target domain
     * @return All cookies string of domain. Return null if no cookie.
     */
    public static String[] getCookieParts(@NonNull String domain) {
        // Starts as an empty array, so if CookieManager throws, the caller receives zero parts
        // instead of null.
        String[] cookies = new String[]{};

        try {
            if (TextUtils.isEmpty(domain)) {
                return null;
            }

            String result = CookieManager.getInstance().getCookie(domain);

            if (result == null)
                return null;
            else {
                // Parts after the first keep their leading space, e.g. "a=1; b=2" gives "a=1" and
                // " b=2", which is why callers trim names.
                cookies = result.split(";");
            }
        } catch (Throwable e) {
            LogUtils.e("IAPPromo", "getCookieParts, domaim=" + domain + "error=" + e);
        }
        return cookies;
    }
}
