/*
 * A fragment with one lateinit ViewModel factory, filled by its members injector; reading it
 * earlier throws.
 */
package com.dortedex.net.features.playground.stamp.presentation.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class PGAxisStampBonusFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
