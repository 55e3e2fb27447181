/*
 * Static setters that write a preferences helper and an API service into LockUnlockViewModel's
 * fields; callers choose when, and in which order, to call them.
 */
package com.dortedex.net.features.lockUnlock.viewModels;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService;

/** Sets the injected fields of LockUnlockViewModel, as a members injector does. */
public final class LockUnlockViewModelInjector {
    /**
     * This is private, so the class is never instantiated.
     */
    private LockUnlockViewModelInjector() {
    }

    public static void injectPrefs(LockUnlockViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectApiServices(LockUnlockViewModel instance, LockUnlockApiService apiServices) {
        instance.apiServices = apiServices;
    }
}
