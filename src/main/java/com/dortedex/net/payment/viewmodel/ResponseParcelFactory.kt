/*
 * Returns a new MutableLiveData for ResponseParcelWording on every invoke. The object itself keeps
 * no state between calls.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseParcelWording
import kotlin.jvm.functions.Function0

internal object ResponseParcelFactory : Function0<MutableLiveData<ResponseParcelWording>> {
    override fun invoke() = MutableLiveData<ResponseParcelWording>()
}
