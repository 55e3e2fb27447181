/*
 * Singleton Function0 handing out a new, unset ApiResponseBody MutableLiveData on every call.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import network.ApiResponseBody

internal object ResponseZenvaVikPaymentFactory : Function0<MutableLiveData<ApiResponseBody>> {
    override fun invoke() = MutableLiveData<ApiResponseBody>()
}
