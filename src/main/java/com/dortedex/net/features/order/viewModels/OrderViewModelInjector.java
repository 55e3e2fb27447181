package com.dortedex.net.features.order.viewModels;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.features.order.services.OrderApiService;

/** Sets the injected fields of OrderViewModel, as a members injector does. */
public final class OrderViewModelInjector {
    private OrderViewModelInjector() {
    }

    public static void injectPrefs(OrderViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectService(OrderViewModel instance, OrderApiService service) {
        instance.service = service;
    }
}
