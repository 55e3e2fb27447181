package cart

import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel

/** The package being built: its validity, main quota and add-ons, with item count and total to pay. */
data class ByopCartData(
    val validity: String? = null,
    val mainQuota: ByopQuotaModel? = null,
    val addOnBundleQuotas: List<ByopEditableModel> = emptyList(),
    val addOnSingleQuotas: List<ByopEditableModel> = emptyList(),
    val subscriptionServices: List<ByopEditableModel> = emptyList()
) {
    val addOns get() = addOnBundleQuotas + addOnSingleQuotas + subscriptionServices

    val totalItemCount get() = (if (mainQuota != null) 1 else 0) + addOns.size

    val totalPrice
        get() = (mainQuota?.let { if (it.priceDisc > 0) it.priceDisc else it.price } ?: 0) +
            addOns.sumOf { if (it.priceDiscount > 0) it.priceDiscount else it.price }
}
