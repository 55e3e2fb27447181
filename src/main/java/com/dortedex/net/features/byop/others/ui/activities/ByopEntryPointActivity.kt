/*
 * An activity whose only member is a ViewModelProvider.Factory field that is filled by injection.
 */
package com.dortedex.net.features.byop.others.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ByopEntryPointActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
