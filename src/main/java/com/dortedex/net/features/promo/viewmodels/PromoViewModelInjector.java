package com.dortedex.net.features.promo.viewmodels;

import com.dortedex.net.features.promo.services.PromoApiService;
import com.dortedex.net.helper.SharedPreferencesHelper;

/** Sets the injected fields of PromoViewModel, as a members injector does. */
public final class PromoViewModelInjector {
    private PromoViewModelInjector() {
    }

    public static void injectPrefs(PromoViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectService(PromoViewModel instance, PromoApiService service) {
        instance.service = service;
    }
}
