/*
 * Every invoke produces a fresh MutableLiveData of ResponseRefund, unset at creation and never
 * reused by this object.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseRefund
import kotlin.jvm.functions.Function0

internal object ResponseRefundFactory : Function0<MutableLiveData<ResponseRefund>> {
    override fun invoke() = MutableLiveData<ResponseRefund>()
}
