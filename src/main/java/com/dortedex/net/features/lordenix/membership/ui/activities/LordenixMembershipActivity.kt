/*
 * Activity holding one lateinit ViewModel factory that member injection sets. Reading it earlier
 * throws.
 */
package com.dortedex.net.features.lordenix.membership.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class LordenixMembershipActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
