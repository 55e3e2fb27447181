/*
 * Hands each service, repository and preferences helper to PaketDetailViewModel by writing
 * straight into its fields, one static method per field. No instance is ever made; the caller
 * builds the view model and then runs each setter on it.
 */
package com.dortedex.net.payment.viewmodel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.payment.components.PaymentApiService;
import com.dortedex.net.payment.repository.CrossSellRepository;
import com.dortedex.net.ui.aigo.components.AigoApiService;
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService;
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService;

/** Sets the injected fields of PaketDetailViewModel, as a members injector does. */
public final class PaketDetailViewModelInjector {
    /**
     * The private constructor leaves the class as a holder of static methods only.
     */
    private PaketDetailViewModelInjector() {
    }

    /**
     * Each inject method is a plain assignment with no null check, so calling one twice keeps the
     * last value given.
     */
    public static void injectApi(PaketDetailViewModel instance, PaymentApiService api) {
        instance.api = api;
    }

    public static void injectCrossSellRepository(PaketDetailViewModel instance, CrossSellRepository crossSellRepository) {
        instance.crossSellRepository = crossSellRepository;
    }

    public static void injectApiPackage(PaketDetailViewModel instance, PackagesApiService apiPackage) {
        instance.apiPackage = apiPackage;
    }

    public static void injectPrefs(PaketDetailViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectApiAigo(PaketDetailViewModel instance, AigoApiService apiAigo) {
        instance.apiAigo = apiAigo;
    }

    public static void injectEntertainmentApi(PaketDetailViewModel instance, EntertainmentApiService entertainmentApi) {
        instance.entertainmentApi = entertainmentApi;
    }
}
