/*
 * Fragment with one lateinit ViewModelProvider.Factory set by injection; reading it before then
 * throws UninitializedPropertyAccessException.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class VoucherEntertainmentFragments : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
