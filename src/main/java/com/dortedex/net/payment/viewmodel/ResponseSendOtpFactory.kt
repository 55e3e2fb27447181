/*
 * Stateless supplier: every call returns a new MutableLiveData for ApiResponseBody with nothing
 * set yet.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import network.ApiResponseBody

internal object ResponseSendOtpFactory : Function0<MutableLiveData<ApiResponseBody>> {
    override fun invoke() = MutableLiveData<ApiResponseBody>()
}
