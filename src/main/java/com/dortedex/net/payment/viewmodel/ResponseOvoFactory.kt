/*
 * Singleton whose invoke returns a new, unset MutableLiveData for ApiResponseBody each time it is
 * called.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import network.ApiResponseBody

internal object ResponseOvoFactory : Function0<MutableLiveData<ApiResponseBody>> {
    override fun invoke() = MutableLiveData<ApiResponseBody>()
}
