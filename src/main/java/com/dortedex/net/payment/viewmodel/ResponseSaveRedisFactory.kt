/*
 * Creates a new String MutableLiveData per call; until set, its value is null.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0

internal object ResponseSaveRedisFactory : Function0<MutableLiveData<String>> {
    override fun invoke() = MutableLiveData<String>()
}
