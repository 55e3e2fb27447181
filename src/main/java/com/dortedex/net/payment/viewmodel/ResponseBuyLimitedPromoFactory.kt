/*
 * Hands out a fresh MutableLiveData of ResponseBuyPackage with no value set, one per invoke call.
 * No holder is reused between calls.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseBuyPackage
import kotlin.jvm.functions.Function0

internal object ResponseBuyLimitedPromoFactory : Function0<MutableLiveData<ResponseBuyPackage>> {
    override fun invoke() = MutableLiveData<ResponseBuyPackage>()
}
