/*
 * Each static setter assigns one dependency to a package-visible field of an existing view model.
 * Nothing is checked, so a null argument is stored unchanged.
 */
package com.dortedex.net.ui.splashLogin.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.splashLogin.componens.ForgotMsisdnApiServices;

/** Sets the injected fields of ForgotMsisdnViewModel, as a members injector does. */
public final class ForgotMsisdnViewModelInjector {
    /**
     * The class is not instantiated; callers use only the static setters.
     */
    private ForgotMsisdnViewModelInjector() {
    }

    public static void injectApiService(ForgotMsisdnViewModel instance, ForgotMsisdnApiServices apiService) {
        instance.apiService = apiService;
    }

    public static void injectPrefs(ForgotMsisdnViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }
}
