/*
 * Declares two lateinit fields, a ViewModelProvider.Factory and a SharedPreferencesHelper, that
 * its members injector fills. Reading either before that throws.
 */
package com.dortedex.net.features.simReplacement.presenter.uis.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class SimReplacementInputIccidActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
