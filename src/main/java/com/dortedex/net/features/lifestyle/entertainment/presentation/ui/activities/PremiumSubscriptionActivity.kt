/*
 * Activity with one lateinit ViewModelProvider.Factory set by injection; it throws
 * UninitializedPropertyAccessException if read before that.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class PremiumSubscriptionActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
