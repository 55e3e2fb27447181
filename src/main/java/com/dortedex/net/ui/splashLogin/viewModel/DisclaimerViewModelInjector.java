/*
 * Each static setter writes one dependency into a package-visible field of the given view model.
 * Nothing is checked, so null is stored as given.
 */
package com.dortedex.net.ui.splashLogin.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.splashLogin.componens.DisclaimerService;

/** Sets the injected fields of DisclaimerViewModel, as a members injector does. */
public final class DisclaimerViewModelInjector {
    /**
     * The class is never instantiated; only its static setters are used.
     */
    private DisclaimerViewModelInjector() {
    }

    public static void injectPrefs(DisclaimerViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectApiService(DisclaimerViewModel instance, DisclaimerService apiService) {
        instance.apiService = apiService;
    }
}
