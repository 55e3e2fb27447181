/*
 * Returns a brand-new MutableLiveData of ResponseShopeePayModel on each invoke. The holder starts
 * empty and is not cached here.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.payment.models.ResponseShopeePayModel
import kotlin.jvm.functions.Function0

internal object ResponseShopeePayFactory : Function0<MutableLiveData<ResponseShopeePayModel>> {
    override fun invoke() = MutableLiveData<ResponseShopeePayModel>()
}
