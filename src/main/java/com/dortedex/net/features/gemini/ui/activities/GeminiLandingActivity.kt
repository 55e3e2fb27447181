/*
 * An activity holding a ViewModelProvider.Factory filled by field injection; reading it before
 * injection throws.
 */
package com.dortedex.net.features.gemini.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class GeminiLandingActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
