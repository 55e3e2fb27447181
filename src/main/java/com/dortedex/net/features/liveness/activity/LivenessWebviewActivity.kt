/*
 * Activity with two injected lateinit fields, a ViewModel factory and the preferences helper;
 * reading either before injection throws UninitializedPropertyAccessException.
 */
package com.dortedex.net.features.liveness.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class LivenessWebviewActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
