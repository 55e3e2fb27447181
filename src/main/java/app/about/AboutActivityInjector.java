package app.about;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.about.AboutActivity;

import di.Injector;

/**
 * AboutActivity injector - handles SharedPreferencesHelper injection.
 */
public final class AboutActivityInjector implements Injector<AboutActivity> {

    /**
     * Writes the field directly, so prefs must stay non-private. The helper is
     * stored exactly as given, null included.
     */
    public static void injectSharedPreferencesHelper(AboutActivity activity, SharedPreferencesHelper helper) {
        activity.prefs = helper;
    }
}
