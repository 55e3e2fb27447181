package events

/** The package and the payment method chosen for it on the payment-method screen, for analytics. */
data class PackageChooseEvent(
    val productName: String,
    val pkgPrice: Int,
    val priceDis: Int,
    val pkgValidity: Int,
    val position: Int,
    val additionalTxt: String,
    val productField: String,
    val paymentMethod: String,
    val balance: Int,
    val phoneNumber: String,
    val isSwipe: Boolean,
    val isPahmem: Boolean,
    val isBalanceOutLimit: Boolean,
    val recommendedAbtest: String
)
