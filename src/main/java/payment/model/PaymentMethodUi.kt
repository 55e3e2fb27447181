package payment.model

import com.dortedex.net.features.payment.models.PaymentMethodModel

/**
 * multiPayments defaults to an empty list but is nullable, so readers must handle both null and
 * empty.
 */
data class PaymentMethodUi(

        // Payment method type.
        val type: String,

        // Variant in case of payment method balance
        val balance: PaymentMethodModel? = null,

        // Payment methods grouped by payment category.
        val multiPayments: List<PaymentCategoryModel>? = ArrayList()

){
    /**
     * The printed label is PMUIModel, not the class name.
     */
    override fun toString(): String {
        return "PMUIModel(" +
                "type=$type, " +
                "balance=$balance, " +
                "multiPayments=$multiPayments)"
    }
}
