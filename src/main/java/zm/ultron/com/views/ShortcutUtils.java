package zm.ultron.com.views;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.Collections;

/**
 * The home screen shortcuts of campaigns.
 */
public final class ShortcutUtils {
    private ShortcutUtils() {
    }

    /** Removes the campaign's shortcut and disables it where it is pinned. */
    public static void removeShortcut(String shortcutId, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && shortcutId != null) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null) {
                manager.removeDynamicShortcuts(Collections.singletonList(shortcutId));
                manager.disableShortcuts(Collections.singletonList(shortcutId));
            }
        }
    }
}
