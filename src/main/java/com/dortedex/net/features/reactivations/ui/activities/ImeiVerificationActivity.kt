/*
 * Declares an activity whose lateinit preferences helper and view model factory are set from
 * outside by its members injector; reading either one earlier throws.
 */
package com.dortedex.net.features.reactivations.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class ImeiVerificationActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
