/*
 * Top-level payload holding PaymentMethod groups, read by Gson from the payment_methods key, plus
 * a type.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(
        @SerializedName("payment_methods")
        val paymentMethods: List<PaymentMethod>? = null,
        val type: String? = null
)
