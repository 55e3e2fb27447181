/*
 * Groups PaymentMethodModel entries under a category and type; payments defaults to an empty list
 * but may be null.
 */
package payment.model

import com.dortedex.net.features.payment.models.PaymentMethodModel

data class PaymentCategoryModel(
    val category: String,
    val type: String,
    val payments: List<PaymentMethodModel>? = ArrayList()
) {
}
