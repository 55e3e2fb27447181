/*
 * An activity whose only member is the prefs field filled by field injection; reading prefs before
 * injection throws.
 */
package com.dortedex.net.features.gallemex.ui.activities

import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class GalleMexActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
