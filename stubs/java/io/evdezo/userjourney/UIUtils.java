// Stand-in for io.evdezo.userjourney.UIUtils (the bundled SDK's missing half): colour parsing and the bottom sheet container.
package io.evdezo.userjourney;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import io.evdezo.core.json.CoreJSONObject;

public final class UIUtils {
    private UIUtils() {
    }

    public static int parseColorHex(String hex) {
        return Color.parseColor(hex);
    }

    public static int parseColor(CoreJSONObject json, String key, int fallback) {
        String value = json.optString(key, null);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static View getModalBottomSheetView(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        return dialog == null ? null : dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }
}
