package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.Injector

class AkuLakuApiService{
    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        // Injection runs first; apiServices is unset until this returns.
        Injector.getComponent().injectAkuLakuApiService(this)
        System.loadLibrary("native-lib")
    }
}
