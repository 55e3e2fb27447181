/*
 * Each invoke returns a new, empty MutableLiveData<Boolean> for a loading flag.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LoadingSaveRedis : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
