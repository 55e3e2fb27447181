package com.dortedex.net.ui.homePage.entertainment.components

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent

/**
 * Injects dependencies, then loads the native library on every construction.
 */
class TogleApiService {

    @Inject
    lateinit var axisnetApiServices: AxisnetApiServices

    init {
        AppComponent.instance()
            .inject(this)
            System . loadLibrary ("native-lib")

    }
}
