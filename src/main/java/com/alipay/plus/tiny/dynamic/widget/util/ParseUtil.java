/*
 * Parses ints, floats, colors and int lists from strings, logging failures and returning a
 * fallback instead of throwing.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

public class ParseUtil {

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null too, so null input also returns the
     * default.
     */
    public static int parseInt(String n, int defultValue) {
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            Log.e("WidgetRender", "ParseUtil#parseInt: " + e);
            return defultValue;
        }
    }

    /**
     * Float.parseFloat throws NullPointerException for null, which is why both exceptions are
     * caught.
     */
    public static float parseFloat(String n) {
        try {
            return Float.parseFloat(n);
        } catch (NumberFormatException | NullPointerException e) {
            Log.e("WidgetRender", "ParseUtil#parseFloat: " + e);
            return 0;
        }
    }

    /**
     * 0 is the color int for fully transparent black, so a bad color draws as transparent.
     */
    public static int parseColor(String n) {
        try {
            return Color.parseColor(n);
        } catch (Throwable e) {
            Log.e("WidgetRender", "ParseUtil#parseColor: " + e);
            return 0;
        }
    }

    public static int parseColor(String n, int defultValue) {
        try {
            return Color.parseColor(n);
        } catch (Throwable e) {
            Log.e("WidgetRender", "ParseUtil#parseColor: " + e);
            return defultValue;
        }
    }

    /**
     * Empty input gives four zeros. Otherwise brackets and whitespace are stripped: "[1, 2, 3]"
     * becomes {1, 2, 3}. Any entry that is not an integer returns null. "[]" leaves one empty
     * entry, so it also returns null.
     */
    public static int[] parseIntArray(String intArray) {
        if (TextUtils.isEmpty(intArray)) {
            return new int[] {0, 0, 0, 0};
        }
        String newIntArray = intArray.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "");
        String[] strings = newIntArray.split(",");
        int[] ints = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            try {
                ints[i] = Integer.parseInt(strings[i]);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return ints;
    }
}
