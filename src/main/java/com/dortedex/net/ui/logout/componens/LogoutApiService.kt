/*
 * On construction, fills apiServices through the app component's injector, then loads the native
 * library.
 */
package com.dortedex.net.ui.logout.componens

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent

class LogoutApiService {
    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        AppComponent.instance().inject(this)
        System.loadLibrary("native-lib")
    }
}
