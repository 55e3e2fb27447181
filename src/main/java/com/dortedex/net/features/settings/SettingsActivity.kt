/*
 * Holds an injected ViewModelProvider.Factory and SharedPreferencesHelper. Both are lateinit, so
 * reading either before injection throws.
 */
package com.dortedex.net.features.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class SettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
