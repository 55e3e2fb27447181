/*
 * Every invoke returns a separate String MutableLiveData, null-valued until something is set.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0

internal object ThrowInquiryPayMethodFactory : Function0<MutableLiveData<String>> {
    override fun invoke() = MutableLiveData<String>()
}
