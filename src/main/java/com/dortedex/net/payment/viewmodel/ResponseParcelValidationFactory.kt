/*
 * Each invoke yields a fresh String MutableLiveData whose value starts as null.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0

internal object ResponseParcelValidationFactory : Function0<MutableLiveData<String>> {
    override fun invoke() = MutableLiveData<String>()
}
