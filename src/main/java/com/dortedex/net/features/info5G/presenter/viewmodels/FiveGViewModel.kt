/*
 * ViewModel that keeps the SharedPreferencesHelper passed to its constructor.
 */
package com.dortedex.net.features.info5G.presenter.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.helper.SharedPreferencesHelper

class FiveGViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
