/*
 * Each static setter copies one dependency into a package-visible field of an already created view
 * model. Nothing is checked, so a null argument is stored as null.
 */
package com.dortedex.net.ui.splashLogin.viewModel;

import auth.AuthRepository;
import com.dortedex.net.helper.AppsFlyerHelper;
import com.dortedex.net.helper.FirebaseHelper;
import com.dortedex.net.helper.SharedPreferencesHelper;

/** Sets the injected fields of OtpLoginViewModel, as a members injector does. */
public final class OtpLoginViewModelInjector {
    /**
     * The class has no instances; only its static methods are used.
     */
    private OtpLoginViewModelInjector() {
    }

    /**
     * The four setters each write a different field, so the order in which they are called does
     * not change the final state.
     */
    public static void injectFirebaseHelper(OtpLoginViewModel instance, FirebaseHelper firebaseHelper) {
        instance.firebaseHelper = firebaseHelper;
    }

    public static void injectAppsFlayerHelper(OtpLoginViewModel instance, AppsFlyerHelper appsFlayerHelper) {
        instance.appsFlayerHelper = appsFlayerHelper;
    }

    public static void injectPrefs(OtpLoginViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectRepository(OtpLoginViewModel instance, AuthRepository repository) {
        instance.repository = repository;
    }
}
