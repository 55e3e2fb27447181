/*
 * An activity with two lateinit fields, a ViewModel factory and the preferences helper, which
 * PGStampActivity_MembersInjector fills; reading either one earlier throws.
 */
package com.dortedex.net.features.playground.stamp.presentation.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class PGStampActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
