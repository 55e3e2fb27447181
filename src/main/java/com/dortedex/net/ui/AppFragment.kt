/*
 * A fragment whose Firebase, AppsFlyer and preferences helpers are field-injected; reading one
 * before injection throws.
 */
package com.dortedex.net.ui

import androidx.fragment.app.Fragment
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

class AppFragment : Fragment() {

    @Inject
    lateinit var helper: FirebaseHelper

    @Inject
    lateinit var helperAppFly: AppsFlyerHelper

    @Inject
    lateinit var prefs: SharedPreferencesHelper
}
