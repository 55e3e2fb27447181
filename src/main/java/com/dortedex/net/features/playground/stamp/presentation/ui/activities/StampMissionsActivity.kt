/*
 * An activity with one lateinit ViewModel factory, set by its members injector; reading it earlier
 * throws.
 */
package com.dortedex.net.features.playground.stamp.presentation.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class StampMissionsActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
