/*
 * Assigns the two injected fields of HistoryNewViewModel, apiServices and prefs, by direct field
 * writes, so those fields must be accessible from this package.
 */
package com.dortedex.net.ui.historyNew.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.historyNew.components.HistoryNewApiServices;

/** Sets the injected fields of HistoryNewViewModel, as a members injector does. */
public final class HistoryNewViewModelInjector {
    /**
     * The class only holds static setters and is never instantiated.
     */
    private HistoryNewViewModelInjector() {
    }

    public static void injectApiServices(HistoryNewViewModel instance, HistoryNewApiServices apiServices) {
        instance.apiServices = apiServices;
    }

    public static void injectPrefs(HistoryNewViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }
}
