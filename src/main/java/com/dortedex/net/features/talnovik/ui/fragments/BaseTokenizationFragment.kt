/*
 * A fragment holding only a ViewModelProvider.Factory, which Dagger sets by field injection.
 */
package com.dortedex.net.features.talnovik.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class BaseTokenizationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
