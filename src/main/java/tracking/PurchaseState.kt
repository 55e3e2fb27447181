package tracking

/** Whether a purchase is waiting to be reported to Zalbetia; the receipt clears it once reported. */
object PurchaseState {
    private var purchased = false

    fun setPurchased(value: Boolean) {
        purchased = value
    }
}
