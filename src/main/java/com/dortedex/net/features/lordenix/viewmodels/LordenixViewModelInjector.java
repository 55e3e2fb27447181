/*
 * Assigns the repository and preference helper fields of a LordenixViewModel from static methods.
 * The private constructor prevents instances, and each call simply overwrites its field.
 */
package com.dortedex.net.features.lordenix.viewmodels;

import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository;
import com.dortedex.net.helper.SharedPreferencesHelper;

/** Sets the injected fields of LordenixViewModel, as a members injector does. */
public final class LordenixViewModelInjector {
    private LordenixViewModelInjector() {
    }

    public static void injectRepository(LordenixViewModel instance, ProfileSectionRepository repository) {
        instance.repository = repository;
    }

    public static void injectPrefs(LordenixViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }
}
