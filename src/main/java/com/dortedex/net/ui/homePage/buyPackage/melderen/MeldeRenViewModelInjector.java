package com.dortedex.net.ui.homePage.buyPackage.melderen;

import com.dortedex.net.helper.SharedPreferencesHelper;

/** Sets the injected fields of MeldeRenViewModel, as a members injector does. */
public final class MeldeRenViewModelInjector {
    private MeldeRenViewModelInjector() {
    }

    public static void injectPrefs(MeldeRenViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectApi(MeldeRenViewModel instance, MeldeRenApiService api) {
        instance.api = api;
    }
}
