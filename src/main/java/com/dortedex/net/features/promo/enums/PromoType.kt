/*
 * Pairs each promo type string with a key; casing differs between the type strings.
 */
package com.dortedex.net.features.promo.enums

enum class PromoType(val type: String, val key: String) {
  RELOAD("reload", key = "top_up_balance"),
  PACKAGE("packages", key = "buy_package"),
  SUPERSUREPRIZE("Supersureprize", key = "super_sureprize"),
  PACKAGE_DETAIL("packagedetail", key = "product_detail")
}
