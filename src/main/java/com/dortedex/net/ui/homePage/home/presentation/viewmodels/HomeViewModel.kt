package com.dortedex.net.ui.homePage.home.presentation.viewmodels

import androidx.lifecycle.ViewModel
import app.home.callbacks.HomeResponseCallback
import com.dortedex.net.helper.SharedPreferencesHelper

/** The home tab's view model over the home use case; no screen reads state from it yet. */
class HomeViewModel(
    homeResponseCallback: HomeResponseCallback,
    sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
