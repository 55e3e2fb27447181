/*
 * Assigns VoucherkuViewModel's prefs and apiServices fields from outside the view model, storing
 * each argument as given, with one static method per field. The private constructor leaves only
 * the static methods.
 */
package com.dortedex.net.ui.homePage.voucherku.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices;

/** Sets the injected fields of VoucherkuViewModel, as a members injector does. */
public final class VoucherkuViewModelInjector {
    private VoucherkuViewModelInjector() {
    }

    public static void injectPrefs(VoucherkuViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectApiServices(VoucherkuViewModel instance, VoucherkuApiServices apiServices) {
        instance.apiServices = apiServices;
    }
}
