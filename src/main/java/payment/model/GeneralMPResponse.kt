/*
 * Holds a payment result with a name, transaction id and deeplink, plus optional extras.
 */
package payment.model

import com.dortedex.net.features.payment.models.PaymentStep
import com.dortedex.net.payment.models.PremiumInfo

/**
 * Only the first three fields are required; the rest default to null when omitted.
 */
data class GeneralMPResponse(
    val paymentName: String,
    val transactionId: String,
    val deeplinkUrl: String,
    val countDown: Long? = null,
    val premium: PremiumInfo? = null,
    val qr: String? = null,
    val va: String? = null,
    val paymentSteps: List<PaymentStep>? = null
)
