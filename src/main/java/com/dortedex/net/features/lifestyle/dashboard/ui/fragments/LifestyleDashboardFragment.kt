/*
 * Fragment with two injected lateinit fields, the preferences helper and a ViewModel factory;
 * reading either before injection throws UninitializedPropertyAccessException.
 */
package com.dortedex.net.features.lifestyle.dashboard.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class LifestyleDashboardFragment : Fragment() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
