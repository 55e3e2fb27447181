package models

/** One term of a promo's terms and conditions as the TnC call lists it. */
data class TncItem2(val title: String? = null, val description: String? = null)
