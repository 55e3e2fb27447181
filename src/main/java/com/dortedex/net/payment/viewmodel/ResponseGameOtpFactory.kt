/*
 * Returns a new ApiResponseBody MutableLiveData on every call, so no two callers observe the same
 * holder.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import network.ApiResponseBody

internal object ResponseGameOtpFactory : Function0<MutableLiveData<ApiResponseBody>> {
    override fun invoke() = MutableLiveData<ApiResponseBody>()
}
