/*
 * A ViewModel built around a preferences helper, with no state or methods of its own.
 */
package com.dortedex.net.features.quickMenu.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.helper.SharedPreferencesHelper

class QuickMenuViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
