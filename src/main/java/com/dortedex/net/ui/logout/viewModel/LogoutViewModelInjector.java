package com.dortedex.net.ui.logout.viewModel;

import auth.AuthRepository;
import com.dortedex.net.helper.SharedPreferencesHelper;

/** Sets the injected fields of LogoutViewModel, as a members injector does. */
public final class LogoutViewModelInjector {
    private LogoutViewModelInjector() {
    }

    public static void injectPrefs(LogoutViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectRepository(LogoutViewModel instance, AuthRepository repository) {
        instance.repository = repository;
    }
}
