/*
 * Builds a new, empty MutableLiveData typed to ResponseDetailPackage per invoke, so each caller
 * gets its own observable holder.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseDetailPackage
import kotlin.jvm.functions.Function0

internal object ResponseProductDetailFactory : Function0<MutableLiveData<ResponseDetailPackage>> {
    override fun invoke() = MutableLiveData<ResponseDetailPackage>()
}
