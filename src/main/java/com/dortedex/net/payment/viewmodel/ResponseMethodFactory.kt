/*
 * Builds a separate MutableLiveData typed to PaymentMethod on each invoke, holding nothing until a
 * value is set.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import payment.model.PaymentMethod
import kotlin.jvm.functions.Function0

internal object ResponseMethodFactory : Function0<MutableLiveData<PaymentMethod>> {
    override fun invoke() = MutableLiveData<PaymentMethod>()
}
