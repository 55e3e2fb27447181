package requests

import com.dortedex.net.ui.homePage.buyPackage.models.Package

/** The payment the home screen is about to make: the package's service id and type, and the method chosen for it. */
data class PaymentRequest(val serviceId: String = "", val type: String = "",
    val productType: String = "", val msisdn: String = "", val dataPackage: Package? = null, val recommendedAbtest: String = "",
    val iconUrl: String = "", val inquiryData: String = "", val iouPayment: Boolean = false, val isFromEntertainment: Boolean = false,
    val paymentName: String = "", val packageType: String = "", val productId: String = "", val paymentDesc: String = "",
    val balance: Int = 0, val endpoint: String = "")
