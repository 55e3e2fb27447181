/*
 * An activity that holds two injected lateinit fields, a ViewModel factory and the preferences
 * helper; reading either one before injection throws.
 */
package com.dortedex.net.features.playground.bonus.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class PGParadeBonusActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
