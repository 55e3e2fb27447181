/*
 * Each static setter stores one dependency straight into a package-visible field of an existing
 * view model. Nothing is built or checked, so a null argument is stored as null, and the setters
 * can run in any order.
 */
package com.dortedex.net.ui.splashLogin.viewModel;

import auth.AuthRepository;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.splashLogin.componens.AuthApiService;

/** Sets the injected fields of AutoLoginViewModel, as a members injector does. */
public final class AutoLoginViewModelInjector {
    /**
     * The private constructor means the class is used only through its static setters.
     */
    private AutoLoginViewModelInjector() {
    }

    public static void injectRepository(AutoLoginViewModel instance, AuthRepository repository) {
        instance.repository = repository;
    }

    public static void injectAuthApiService(AutoLoginViewModel instance, AuthApiService authApiService) {
        instance.authApiService = authApiService;
    }

    public static void injectPrefs(AutoLoginViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }
}
