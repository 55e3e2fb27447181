/*
 * Holds a payment result keyed by a reference id, with optional extras defaulting to null.
 */
package payment.model

import com.dortedex.net.features.payment.models.PaymentStep
import com.dortedex.net.payment.models.PremiumInfo

/**
 * deeplinkUrl is nullable but has no default, so callers must pass it, even if null.
 */
data class GeneralPaymentResponse(
    val referenceId: String,
    val deeplinkUrl: String?,
    val countDown: Long? = null,
    val premium: PremiumInfo? = null,
    val qr: String? = null,
    val va: String? = null,
    val paymentSteps: List<PaymentStep>? = null
)
