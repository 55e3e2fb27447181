/*
 * Turns a payment method name and a product service type into a payment URL string, and every
 * non-empty result comes from a native function. generatePaymentUrl matches the method name
 * without regard to case and picks one private selector per provider. That selector then picks the
 * native getter for the service type. getZenvaVikUrl skips the service type and goes straight to
 * each provider's ZenvaVik getter. Any method or type that matches no branch yields an empty
 * string, so callers must check for "". The object holds no state, so its functions can be called
 * in any order.
 */
package com.dortedex.net.features.payment.helpers

import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.payment.enums.MethodPaymentEnum
import java.util.Locale

object UrlPaymentHelper {

    /**
     * The service type is matched exactly and case-sensitively against ServiceType.type. PACKAGE
     * and RAMADHAN share one URL, and any other string falls to else and gives "".
     */
    private fun getGopayUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> gopayUrl()
            ServiceType.MCCM.type -> gopayMCCMUrl()
            ServiceType.GAME_TOKEN.type -> gopayZenvaVikUrl()
            ServiceType.BALANCE.type -> gopayBalanceUrl()
            ServiceType.LMT.type -> gopayLMTUrl()
            else -> ""
        }
    }

    /**
     * There is no branch for ServiceType.BALANCE.type here, so that type returns "". GAME_TOKEN
     * maps to balanceGTUrl, the same getter getZenvaVikUrl returns for the balance method.
     */
    private fun getBalanceUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> balanceUrl()
            ServiceType.MCCM.type -> balanceMCCMUrl()
            ServiceType.GAME_TOKEN.type -> balanceGTUrl()
            ServiceType.LMT.type -> balanceLMTUrl()
            else -> ""
        }
    }

    private fun getOvoUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> ovoUrl()
            ServiceType.MCCM.type -> ovoMCCMUrl()
            ServiceType.GAME_TOKEN.type -> ovoZenvaVikUrl()
            ServiceType.BALANCE.type -> ovoBalanceUrl()
            ServiceType.LMT.type -> ovoLMTUrl()
            else -> ""
        }
    }

    private fun getDanaUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> danaUrl()
            ServiceType.MCCM.type -> danaMCCMUrl()
            ServiceType.GAME_TOKEN.type -> danaZenvaVikUrl()
            ServiceType.BALANCE.type -> danaBalanceUrl()
            ServiceType.LMT.type -> danaLMTUrl()
            else -> ""
        }
    }

    /**
     * Akulaku covers only PACKAGE, RAMADHAN, MCCM and BALANCE, so GAME_TOKEN and LMT return "".
     */
    private fun getAkulakuUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> akulakuUrl()
            ServiceType.MCCM.type -> akulakuMCCMUrl()
            ServiceType.BALANCE.type -> akulakuBalanceUrl()
            else -> ""
        }
    }

    /**
     * Kredivo covers the same four types as Akulaku, so GAME_TOKEN and LMT also return "" here.
     */
    private fun getKredivoUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> kredivoUrl()
            ServiceType.MCCM.type -> kredivoMCCMUrl()
            ServiceType.BALANCE.type -> kredivoBalanceUrl()
            else -> ""
        }
    }

    private fun getShopeepayUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> shopeepayUrl()
            ServiceType.MCCM.type -> shopeepayMCCMUrl()
            ServiceType.GAME_TOKEN.type -> shopeepayZenvaVikUrl()
            ServiceType.BALANCE.type -> shopeepayBalanceUrl()
            ServiceType.LMT.type -> shopeepayLMTUrl()
            else -> ""
        }
    }

    /**
     * QRIS has no GAME_TOKEN branch, so a game-token type paid by QRIS gets "".
     */
    private fun getQRISUrl(serviceType: String): String {
        return when (serviceType) {
            ServiceType.PACKAGE.type, ServiceType.RAMADHAN.type -> qrisUrl()
            ServiceType.MCCM.type -> qrisMCCMUrl()
            ServiceType.BALANCE.type -> qrisBalanceUrl()
            ServiceType.LMT.type -> qrisLMTUrl()
            else -> ""
        }
    }

    /**
     * Works in two steps: the method name picks a provider selector, and the type picks that
     * provider's getter. For example, a method equal to DANA.method ignoring case, with
     * ServiceType.LMT.type, goes to getDanaUrl and returns danaLMTUrl(). If the method is unknown,
     * the result is "" and the type is never looked at.
     */
    fun generatePaymentUrl(paymentMethod: String, type: String): String {
        return when {
            // Both sides are uppercased with Locale.ROOT, so the match ignores case and is not
            // changed by device-locale rules such as the Turkish dotted I. Branches are tried from
            // top to bottom, and the first match wins.
            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.BALANCE.method.uppercase(Locale.ROOT) -> getBalanceUrl(type)
            // GOJEK and GOPAY both resolve to the GoPay URLs.
            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.GOJEK.method.uppercase(Locale.ROOT) ||
                    paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.GOPAY.method.uppercase(Locale.ROOT) -> getGopayUrl(
                type
            )

            // SHOPEEPAY and SPAYLATER share the ShopeePay URLs.
            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.SHOPEEPAY.method.uppercase(
                Locale.ROOT
            ) ||
                    paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.SPAYLATER.method.uppercase(
                Locale.ROOT
            ) -> getShopeepayUrl(type)

            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.DANA.method.uppercase(Locale.ROOT) -> getDanaUrl(
                type
            )

            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.OVO.method.uppercase(Locale.ROOT) -> getOvoUrl(
                type
            )

            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.KREDIVO.method.uppercase(Locale.ROOT) -> getKredivoUrl(
                type
            )

            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.AKULAKU.method.uppercase(Locale.ROOT) -> getAkulakuUrl(
                type
            )
            // QRIS is the last provider checked, and any method name not matched by this point
            // returns "".
            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.QRIS.method.uppercase(Locale.ROOT) -> getQRISUrl(
                type
            )

            else -> ""
        }
    }

    /**
     * Gives the same URL as generatePaymentUrl(method, ServiceType.GAME_TOKEN.type) for the
     * methods listed here. KREDIVO, AKULAKU and QRIS have no branch and return "", as their
     * selectors do for GAME_TOKEN.
     */
    fun getZenvaVikUrl(paymentMethod: String): String {
        return when {
            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.BALANCE.method.uppercase(Locale.ROOT) -> balanceGTUrl()
            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.GOJEK.method.uppercase(Locale.ROOT) ||
                    paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.GOPAY.method.uppercase(Locale.ROOT) -> gopayZenvaVikUrl()

            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.SHOPEEPAY.method.uppercase(
                Locale.ROOT
            ) ||
                    paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.SPAYLATER.method.uppercase(
                Locale.ROOT
            ) -> shopeepayZenvaVikUrl()

            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.DANA.method.uppercase(Locale.ROOT) -> danaZenvaVikUrl()
            paymentMethod.uppercase(Locale.ROOT) == MethodPaymentEnum.OVO.method.uppercase(Locale.ROOT) -> ovoZenvaVikUrl()
            else -> ""
        }
    }

    /**
     * Each external declaration is implemented in native code, which holds the URL text. A call
     * throws UnsatisfiedLinkError if no loaded native library provides the matching symbol.
     */
    private external fun balanceMCCMUrl(): String

    private external fun balanceGTUrl(): String

    private external fun balanceLMTUrl(): String

    private external fun balanceUrl(): String

    private external fun gopayMCCMUrl(): String

    private external fun gopayZenvaVikUrl(): String

    private external fun gopayUrl(): String

    private external fun gopayLMTUrl(): String

    private external fun gopayBalanceUrl(): String

    private external fun ovoMCCMUrl(): String

    private external fun ovoZenvaVikUrl(): String

    private external fun ovoLMTUrl(): String

    private external fun ovoUrl(): String

    private external fun ovoBalanceUrl(): String

    private external fun danaMCCMUrl(): String

    private external fun danaUrl(): String

    private external fun danaZenvaVikUrl(): String

    private external fun danaLMTUrl(): String

    private external fun danaBalanceUrl(): String

    /**
     * Akulaku has three getters, one for each distinct branch in getAkulakuUrl.
     */
    private external fun akulakuBalanceUrl(): String

    private external fun akulakuMCCMUrl(): String

    private external fun akulakuUrl(): String
    /**
     * Kredivo has the same three getters, which match getKredivoUrl's branches.
     */
    private external fun kredivoMCCMUrl(): String
    private external fun kredivoUrl(): String
    private external fun kredivoBalanceUrl(): String
    private external fun shopeepayUrl(): String
    private external fun shopeepayMCCMUrl(): String
    private external fun shopeepayZenvaVikUrl(): String
    private external fun shopeepayLMTUrl(): String
    private external fun shopeepayBalanceUrl(): String
    /**
     * QRIS has four getters and no ZenvaVik variant, which matches getQRISUrl.
     */
    private external fun qrisUrl(): String
    private external fun qrisMCCMUrl(): String
    private external fun qrisBalanceUrl(): String
    private external fun qrisLMTUrl(): String
}
