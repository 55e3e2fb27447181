/*
 * Each invoke builds a fresh MutableLiveData typed to ResponseCheckCreditModel, from the transfer
 * package's models, holding no value until one is posted.
 */
package com.dortedex.net.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.ui.homePage.transferPulsa.models.ResponseCheckCreditModel
import kotlin.jvm.functions.Function0

internal object ResponseValidationBagiPulsaFactory : Function0<MutableLiveData<ResponseCheckCreditModel>> {
    override fun invoke() = MutableLiveData<ResponseCheckCreditModel>()
}
