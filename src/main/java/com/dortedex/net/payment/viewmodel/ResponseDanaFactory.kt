/*
 * Singleton supplier of new, unset MutableLiveData instances typed to ResponseDana, one per invoke
 * call.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseDana
import kotlin.jvm.functions.Function0

internal object ResponseDanaFactory : Function0<MutableLiveData<ResponseDana>> {
    override fun invoke() = MutableLiveData<ResponseDana>()
}
