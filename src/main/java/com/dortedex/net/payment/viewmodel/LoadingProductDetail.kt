/*
 * Each call builds a fresh, empty MutableLiveData<Boolean>, so instances are never shared.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LoadingProductDetail : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
