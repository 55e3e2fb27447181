/*
 * An activity whose only member is an injected view model factory, which stays unset until
 * injection runs.
 */
package com.dortedex.net.features.prisaRa.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class PrisaRaActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
