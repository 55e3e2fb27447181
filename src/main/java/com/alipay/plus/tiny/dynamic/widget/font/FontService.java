/*
 * Keeps a map from font family name to a Typeface loaded from the app's assets: setFont fills it,
 * getFont reads it, and isFontCustomized reports whether any font loaded.
 */
package com.alipay.plus.tiny.dynamic.widget.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FontService {
    private Map<String, Typeface> customizedFont = new HashMap<String, Typeface>();

    public Typeface getFont(String fontFamilyName) {
        return customizedFont.get(fontFamilyName);
    }

    public boolean isFontCustomized() {
        return !customizedFont.isEmpty();
    }

    public void setFont(Context context, Map<String, String> fontMap) {
        if (fontMap != null) {
            for (String key : fontMap.keySet()) {
                String assetPath = fontMap.get(key);
                // Entries with an empty name or path are skipped, and a path that fails to load is
                // only logged, so the map gains only typefaces that were created; a repeated name
                // overwrites the earlier typeface.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(assetPath)) {
                    try {
                        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                        customizedFont.put(key, typeface);
                    } catch (Exception e) {
                        Log.e("TypefaceLoader", "Failed to load typeface from asset: " + assetPath, e);
                    }
                }
            }
        }
    }
}
