/*
 * Two static setters assign ContactUsViewModel's prefs and apiServices fields. The private
 * constructor keeps the class from being instantiated.
 */
package com.dortedex.net.ui.contactUs.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.contactUs.componens.ContactApiService;

/** Sets the injected fields of ContactUsViewModel, as a members injector does. */
public final class ContactUsViewModelInjector {
    private ContactUsViewModelInjector() {
    }

    public static void injectPrefs(ContactUsViewModel instance, SharedPreferencesHelper prefs) {
        instance.prefs = prefs;
    }

    public static void injectApiServices(ContactUsViewModel instance, ContactApiService apiServices) {
        instance.apiServices = apiServices;
    }
}
