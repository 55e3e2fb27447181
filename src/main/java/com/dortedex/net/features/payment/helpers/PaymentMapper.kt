/*
 * Turns a payment-method response into the data the payment screen needs. The extension
 * mapToUIModel splits the response's groups into two parts. The group whose type is balance
 * supplies the single current method. Every other group is filtered by the order amount and
 * wrapped in a MultiPaymentItem. The private mapToUIModel converts each Payment into a
 * PaymentMethodModel and is shared by both paths.
 */
package com.dortedex.net.features.payment.helpers

import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.payment.models.PaymentMethodModel
import models.MultiPaymentItem
import models.PaymentMethodInitiateData
import payment.model.PaymentMethodResponse
import payment.model.Payment

object PaymentMapper {

    /**
     * The balance group is found by comparing its type with the key "balance" ignoring case; only
     * its first payment is used, and currentPaymentMethod is null when there is no such group or
     * it has no payments.
     */
    fun PaymentMethodResponse.mapToUIModel(
        amount: Int
    ): PaymentMethodInitiateData {
        val balanceMethod = paymentMethods
            ?.firstOrNull { PaymentType.BALANCE.key.equals(it.type, ignoreCase = true) }
            ?.payments
            ?.firstOrNull()
            ?.let { mapToUIModel(it) }

        // Non-balance groups keep only payments whose minAmount (passed through
        // PriceFormatter.orZero) is at most amount; for example, with amount 10000 a payment with
        // minAmount 5000 stays and one with minAmount 15000 is dropped.
        val availablePaymentMethod = paymentMethods
            ?.asSequence()
            ?.filterNot { PaymentType.BALANCE.key.equals(it.type, ignoreCase = true) }
            ?.mapNotNull { item ->
                val paymentMethodUIModels =
                    item.payments
                        ?.filter { amount >= PriceFormatter.orZero(it.minAmount) }
                        ?.map { mapToUIModel(it) }
                        .orEmpty()

                // A group left with no usable payments is removed by mapNotNull rather than shown
                // empty; a null paymentMethods list gives an empty result.
                if (paymentMethodUIModels.isNotEmpty()) {
                    MultiPaymentItem(item.category.orEmpty(), item.type.orEmpty(), paymentMethodUIModels)
                } else {
                    null
                }
            }
            ?.toList()
            ?: emptyList()

        // The title comes from the response's own type, or an empty string when it is null.
        return PaymentMethodInitiateData(
            title = type.orEmpty(),
            currentPaymentMethod = balanceMethod,
            availablePaymentMethods = availablePaymentMethod
        )
    }

    /**
     * The id is the lowercased name. A payment whose name equals "balance" in any case is shown
     * with the label "Pulsa". isNeedInputPhone is true only when the name contains "ovo" in any
     * case, such as "OVO Wallet", because OVO's flag is true.
     */
    private fun mapToUIModel(
        paymentOption: Payment
    ): PaymentMethodModel {
        return PaymentMethodModel(
            id = paymentOption.name.orEmpty().lowercase(),
            icon = paymentOption.icon.orEmpty(),
            name = if (PaymentType.BALANCE.key.equals(
                    paymentOption.name.orEmpty().lowercase(),
                    ignoreCase = true
                )
            ) {
                PaymentType.BALANCE.text
            } else {
                paymentOption.name.orEmpty()
            },
            url = paymentOption.endpoint.orEmpty(),
            endpointV2 = paymentOption.endpointV2.orEmpty(),
            balance = PriceFormatter.orZero(paymentOption.balance),
            desc = paymentOption.desc.orEmpty(),
            hasFee = PriceFormatter.orFalse(paymentOption.hasFee),
            code = paymentOption.code.orEmpty(),
            minAmount = PriceFormatter.orZero(paymentOption.minAmount),
            isNeedInputPhone = paymentOption.name.orEmpty().contains(
                PaymentType.OVO.key,
                ignoreCase = true
            ) && PaymentType.OVO.isNeedInputPhone
        )
    }

}
