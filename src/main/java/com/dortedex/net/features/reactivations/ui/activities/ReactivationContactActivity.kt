/*
 * Declares an activity with one lateinit preferences helper field, which its members injector
 * assigns.
 */
package com.dortedex.net.features.reactivations.ui.activities

import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class ReactivationContactActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
