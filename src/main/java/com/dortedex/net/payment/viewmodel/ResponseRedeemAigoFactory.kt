/*
 * Function0 singleton returning a separate MutableLiveData for RedeemAigoResponse on each call,
 * initially holding no value.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import redeemaigo.RedeemAigoResponse
import kotlin.jvm.functions.Function0

internal object ResponseRedeemAigoFactory : Function0<MutableLiveData<RedeemAigoResponse>> {
    override fun invoke() = MutableLiveData<RedeemAigoResponse>()
}
