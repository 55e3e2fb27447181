package com.dortedex.net.features.payment.helpers

import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.features.payment.models.PaymentStep
import com.google.gson.reflect.TypeToken

/** How to pay with each method, kept in remote config as a JSON object keyed by the method's lower-case name. */
object PaymentInformationHelper {
    fun getPaymentInformationByKey(key: String): PaymentStep? =
        RemoteConfig.getObjectByType<Map<String, PaymentStep>>("payment_information", object : TypeToken<Map<String, PaymentStep>>() {}.type)?.get(key)
}
