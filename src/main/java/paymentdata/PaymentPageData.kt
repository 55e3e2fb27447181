package paymentdata

import app.zenvavik.DenominationModel
import com.dortedex.net.ui.homePage.buyPackage.models.Package

/** What the payment-method screen is opened with, left in HomeViewModel by the screen that starts the purchase. */
data class PaymentPageData(
    val type: String? = null,
    val phone: String? = null,
    val price: String? = null,
    val serviceId: String? = null,
    val payment: Package? = null,
    val packageData: Package? = null,
    val virtualAccountType: String? = null,
    val codeNumber: String? = null,
    val dataPackage: Package? = null,
    val isRecurring: Boolean = false,
    val paymentChannel: String? = null,
    val code: String? = null,
    val zenvaVik: DenominationModel? = null,
    val identity: Boolean = false,
    val productId: Int? = null,
    val dataIxlaTro: String? = null
)
