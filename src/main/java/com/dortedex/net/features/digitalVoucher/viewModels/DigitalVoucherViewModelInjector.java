package com.dortedex.net.features.digitalVoucher.viewModels;

import com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository;
import com.dortedex.net.helper.SharedPreferencesHelper;

/** Replaces the prefs and repository DigitalVoucherViewModel makes for itself, as a members injector does. */
public final class DigitalVoucherViewModelInjector {
    private DigitalVoucherViewModelInjector() {
    }

    public static void injectPrefs(DigitalVoucherViewModel instance, SharedPreferencesHelper prefs) {
        instance.setPrefs(prefs);
    }

    public static void injectRepository(DigitalVoucherViewModel instance, DigitalVoucherRepository repository) {
        instance.setRepository(repository);
    }
}
