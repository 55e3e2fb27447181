/*
 * Activity holding an injected lateinit SharedPreferencesHelper; it throws
 * UninitializedPropertyAccessException if read before injection.
 */
package com.dortedex.net.features.login.ui.activities

import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class BiometricStateActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
