/*
 * Activity declaring two lateinit fields, a preferences helper and a ViewModel factory, that
 * member injection sets. Reading them earlier throws.
 */
package com.dortedex.net.features.lordenix.level.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class LordenixLevelUpSuccessActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
