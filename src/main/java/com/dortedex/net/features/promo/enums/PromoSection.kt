/*
 * Pairs each promo section's lowercase identifier with its display text.
 */
package com.dortedex.net.features.promo.enums

enum class PromoSection(val section: String, val text: String) {
  AIGO("aigo", "Redeem AIGO"),
  QUOTA("quota", "Cek Kuota")
}
