/*
 * Holds a created order in non-null form for display: its ids, payment flags, countdown and refund
 * wait, product details, formatted total, QR, VA and payment steps.
 */
package orderui

import com.dortedex.net.features.payment.models.PaymentStep

data class OrderUiModel(
    val id: String,
    val productId: String,
    val isRefund: Boolean,
    val isMultipayment: Boolean,
    val url: String,
    val countDown: Long,
    val waitToRefund: Int,
    val name: String,
    val priceDisc: Int,
    val volume: String,
    val expiry: String,
    val destination: String,
    val paymentType: String,
    val productDescription: String,
    val totalFormatted: String,
    val qr: String,
    val va: String,
    val paymentSteps: List<PaymentStep>
)
