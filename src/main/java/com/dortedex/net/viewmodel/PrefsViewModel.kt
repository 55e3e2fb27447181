package com.dortedex.net.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.SharedPreferencesHelper

/** Stored values the top-up screen shows and keeps: the last balance and the numbers recently topped up (as JSON). */
class PrefsViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = SharedPreferencesHelper(application)

    val balance: String? get() = prefs.getBalance()

    var contactHistory: String?
        get() = prefs.getStringValue(AxisnetTag.ExtraContactHistoty.value)
        set(value) = prefs.putStringByName(AxisnetTag.ExtraContactHistoty.value, value)
}
