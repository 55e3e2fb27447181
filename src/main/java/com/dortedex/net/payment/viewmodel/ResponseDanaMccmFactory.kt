/*
 * Same shape as the other ResponseDana supplier: each invoke yields a separate MutableLiveData
 * with no initial value.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseDana
import kotlin.jvm.functions.Function0

internal object ResponseDanaMccmFactory : Function0<MutableLiveData<ResponseDana>> {
    override fun invoke() = MutableLiveData<ResponseDana>()
}
