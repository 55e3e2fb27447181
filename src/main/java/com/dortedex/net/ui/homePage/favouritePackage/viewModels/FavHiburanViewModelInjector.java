/*
 * Static setters that write the preferences and the package API service directly into
 * FavHiburanViewModel's fields; the class keeps no state and cannot be instantiated from outside.
 */
package com.dortedex.net.ui.homePage.favouritePackage.viewModels;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService;

/** Sets the injected fields of FavHiburanViewModel, as a members injector does. */
public final class FavHiburanViewModelInjector {
    private FavHiburanViewModelInjector() {
    }

    public static void injectPrefs(FavHiburanViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectApi(FavHiburanViewModel instance, CustomPackageApiService api) {
        instance.api = api;
    }
}
