/*
 * Two static setters that place the API service and the preferences directly into
 * EntertainmentViewModel's fields; the class holds no state, and its private constructor keeps it
 * from being instantiated elsewhere.
 */
package com.dortedex.net.ui.homePage.entertainment.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService;

/** Sets the injected fields of EntertainmentViewModel, as a members injector does. */
public final class EntertainmentViewModelInjector {
    private EntertainmentViewModelInjector() {
    }

    public static void injectApiServices(EntertainmentViewModel instance, EntertainmentApiService apiServices) {
        instance.apiServices = apiServices;
    }

    public static void injectPrefs(EntertainmentViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }
}
