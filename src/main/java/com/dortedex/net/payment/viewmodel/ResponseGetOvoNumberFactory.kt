/*
 * Each invoke builds an empty MutableLiveData for ResponseOvoNumber; its value reads null until it
 * is set or posted.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseOvoNumber
import kotlin.jvm.functions.Function0

internal object ResponseGetOvoNumberFactory : Function0<MutableLiveData<ResponseOvoNumber>> {
    override fun invoke() = MutableLiveData<ResponseOvoNumber>()
}
