/*
 * Stateless singleton whose invoke builds a new ApiResponseBody MutableLiveData, unset until a
 * caller posts to it.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import network.ApiResponseBody

internal object ResponseBuyPackageOtherOtpFactory : Function0<MutableLiveData<ApiResponseBody>> {
    override fun invoke() = MutableLiveData<ApiResponseBody>()
}
