package com.dortedex.net.ui.homePage.reload.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dortedex.net.helper.SharedPreferencesHelper

/** Gives the reload screen the signed-in number, to prefill the target field. */
class CategoryPackageAdapter(app: Application) : AndroidViewModel(app) {
    val msisdn: String?
        get() = SharedPreferencesHelper(getApplication()).getMobileNumberDecrypted()
}
