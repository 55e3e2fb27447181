package paymentapp

import com.dortedex.net.payment.enums.MethodPaymentEnum

/** The Android package of the app that pays with [method] (its method or app name), or empty when none does. */
fun getPaymentAppPackage(method: String): String =
    MethodPaymentEnum.values().firstOrNull { it.method.equals(method, true) || it.apps.equals(method, true) }?.appsId.orEmpty()
