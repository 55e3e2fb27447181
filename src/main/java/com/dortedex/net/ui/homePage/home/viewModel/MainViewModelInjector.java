/*
 * Writes MainViewModel's apiServices and prefs fields directly, with one static method per field;
 * the class itself cannot be instantiated.
 */
package com.dortedex.net.ui.homePage.home.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.home.components.MainApiService;

/** Sets the injected fields of MainViewModel, as a members injector does. */
public final class MainViewModelInjector {
    private MainViewModelInjector() {
    }

    /**
     * Overwrites any earlier value, so these fields must be visible from this package.
     */
    public static void injectApiServices(MainViewModel instance, MainApiService apiServices) {
        instance.apiServices = apiServices;
    }

    public static void injectPrefs(MainViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }
}
