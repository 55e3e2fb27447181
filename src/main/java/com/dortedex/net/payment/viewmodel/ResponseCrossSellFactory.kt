/*
 * Creates a fresh MutableLiveData holding a List of CrossSellItem2 on each call; the list starts
 * null, not empty.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.CrossSellItem2
import kotlin.jvm.functions.Function0

internal object ResponseCrossSellFactory : Function0<MutableLiveData<List<CrossSellItem2>>> {
    override fun invoke() = MutableLiveData<List<CrossSellItem2>>()
}
