package com.dortedex.net.features.payment.helpers

import app.zenvavik.DanaZenvaVikResponse
import app.zenvavik.OvoZenvaVikResponse
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.models.PayShopeeResponse
import com.dortedex.net.ui.homePage.byop.models.ResponseGopayByop
import com.google.gson.Gson

/** Reads the reply of a build-your-own payment as the model of the wallet it was paid with. */
object ByopPaymentHelper {
    /** Decrypts [response] and parses it for [paymentName]; an unknown method or bad reply gives null. */
    fun getObjectFromByop(response: String, paymentName: String): Any? {
        val type = when (paymentName) {
            Consta.paymentShopee, Consta.paymentShopeePay -> PayShopeeResponse::class.java
            Consta.paymentDana -> DanaZenvaVikResponse::class.java
            Consta.paymentOvo -> OvoZenvaVikResponse::class.java
            Consta.paymentGopay -> ResponseGopayByop::class.java
            else -> return null
        }
        return try {
            Gson().fromJson(Utils.decryptWithSaltKey(response), type)
        } catch (e: Exception) {
            null
        }
    }
}
