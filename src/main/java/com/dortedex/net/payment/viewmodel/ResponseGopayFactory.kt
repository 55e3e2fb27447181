/*
 * Stateless Function0 that yields a fresh MutableLiveData of ResponseGopay, starting with no
 * value, on each call.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseGopay
import kotlin.jvm.functions.Function0

internal object ResponseGopayFactory : Function0<MutableLiveData<ResponseGopay>> {
    override fun invoke() = MutableLiveData<ResponseGopay>()
}
