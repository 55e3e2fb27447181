/*
 * Assigns OtpViewModel's repository, firebaseHelper and appsFlayerHelper fields from outside the
 * view model, with one static method per field and no checks. The private constructor leaves only
 * the static methods.
 */
package com.dortedex.net.ui.homePage.home.viewModel;

import auth.AuthRepository;
import com.dortedex.net.helper.AppsFlyerHelper;
import com.dortedex.net.helper.FirebaseHelper;

/** Sets the injected fields of OtpViewModel, as a members injector does. */
public final class OtpViewModelInjector {
    private OtpViewModelInjector() {
    }

    /**
     * A null argument is stored as is.
     */
    public static void injectRepository(OtpViewModel instance, AuthRepository repository) {
        instance.repository = repository;
    }

    public static void injectFirebaseHelper(OtpViewModel instance, FirebaseHelper firebaseHelper) {
        instance.firebaseHelper = firebaseHelper;
    }

    public static void injectAppsFlayerHelper(OtpViewModel instance, AppsFlyerHelper appsFlayerHelper) {
        instance.appsFlayerHelper = appsFlayerHelper;
    }
}
