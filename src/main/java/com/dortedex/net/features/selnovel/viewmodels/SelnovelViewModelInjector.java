/*
 * Writes each injected field of SelnovelViewModel through its own static setter, replacing the
 * defaults the view model builds in its init block.
 */
package com.dortedex.net.features.selnovel.viewmodels;

import com.dortedex.net.features.analytics.repository.AnalyticRepository;
import com.dortedex.net.features.selnovel.repository.SelnovelRepository;
import com.dortedex.net.helper.SharedPreferencesHelper;

/** Sets the injected fields of SelnovelViewModel, as a members injector does. */
public final class SelnovelViewModelInjector {
    /**
     * The constructor is private, so no instance can be made, and every member is static.
     */
    private SelnovelViewModelInjector() {
    }

    public static void injectPrefs(SelnovelViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    /**
     * This only affects SelnovelUseCase if it runs before that lazy use case is first built.
     */
    public static void injectRepository(SelnovelViewModel instance, SelnovelRepository repository) {
        instance.repository = repository;
    }

    public static void injectAnalyticRepository(SelnovelViewModel instance, AnalyticRepository analyticRepository) {
        instance.analyticRepository = analyticRepository;
    }
}
