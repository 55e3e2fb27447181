package cardform

/** What the card form holds: number without spaces, holder name, expiry as MMYY, CVV. */
data class CardFormData(val number: String, val holder: String, val expiration: String, val cvv: String)
