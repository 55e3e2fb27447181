/*
 * Each static method writes one dependency straight into the view model's field, so those fields
 * must be reachable from this package; the private constructor keeps the class from being
 * instantiated outside it.
 */
package com.dortedex.net.ui.homePage.byop.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService;

/** Sets the injected fields of CustomWishlishPackageViewModel, as a members injector does. */
public final class CustomWishlishPackageViewModelInjector {
    private CustomWishlishPackageViewModelInjector() {
    }

    public static void injectApi(CustomWishlishPackageViewModel instance, CustomPackageApiService api) {
        instance.api = api;
    }

    public static void injectPrefs(CustomWishlishPackageViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }
}
