/*
 * Gives every caller its own MutableLiveData for DataInquiryPayMethod. The holder is created anew
 * at each invoke and begins unset.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.DataInquiryPayMethod
import kotlin.jvm.functions.Function0

internal object ResponseInquiryPayMethodFactory : Function0<MutableLiveData<DataInquiryPayMethod>> {
    override fun invoke() = MutableLiveData<DataInquiryPayMethod>()
}
