/*
 * Supplies a fresh ApiResponseBody MutableLiveData per call; no instance is cached or shared by
 * this object.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import network.ApiResponseBody

internal object ResponseOvoMccmFactory : Function0<MutableLiveData<ApiResponseBody>> {
    override fun invoke() = MutableLiveData<ApiResponseBody>()
}
