/*
 * Fragment holding a preferences helper and a ViewModel factory, both lateinit and set by member
 * injection before use.
 */
package com.dortedex.net.features.lordenix.dashboard.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class LordenixBonusFragment : Fragment() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
