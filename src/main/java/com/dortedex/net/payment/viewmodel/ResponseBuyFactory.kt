/*
 * Singleton Function0 that builds a new, empty MutableLiveData for ResponseBuyPackage on every
 * invoke call.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseBuyPackage
import kotlin.jvm.functions.Function0

internal object ResponseBuyFactory : Function0<MutableLiveData<ResponseBuyPackage>> {
    override fun invoke() = MutableLiveData<ResponseBuyPackage>()
}
