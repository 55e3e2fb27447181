/*
 * Pairs each tracked API call with a scope and a path. Several paths repeat across scopes, so only
 * the pair identifies an entry.
 */
package com.dortedex.net.features.analytics.enums

/**
 * For example, redeem_bonus appears under four scopes.
 */
enum class ApiTrack(val scope: String, val path: String) {
  OTP("otp", "get_otp"),
  OTP_VALIDATION("otp", "otp_validation"),
  LOGOUT("otp", "logout"),
  MYSTERY_BOX_TIER("mystery_box", "get_tier"),
  MYSTERY_BOX_REDEEM("mystery_box", "redeem_bonus"),
  SUREPRIZE_BONUS("sureprize", "list_bonus"),
  SUREPRIZE_REDEEM("sureprize", "redeem_bonus"),
  TOP_UP_SUREPRIZE_LIST("top_up_sureprize", "list_bonus"),
  BONUS_REDEEM("bonus", "redeem_bonus"),
  TOP_UP_SUREPRIZE_REDEEM("top_up_sureprize", "redeem_sureprize"),
  BONUS_EXTRA_LIST("bonus_extra", "list_bonus"),
  BONUS_EXTRA_REDEEM("bonus_extra", "redeem_bonus")
}
