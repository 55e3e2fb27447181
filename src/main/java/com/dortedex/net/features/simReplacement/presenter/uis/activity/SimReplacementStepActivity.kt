/*
 * Carries one lateinit SharedPreferencesHelper field, which its members injector sets; it throws
 * if read earlier.
 */
package com.dortedex.net.features.simReplacement.presenter.uis.activity

import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class SimReplacementStepActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
