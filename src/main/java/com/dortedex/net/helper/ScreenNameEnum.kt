/*
 * Pairs each screen constant with the lowercase key string it reports.
 */
package com.dortedex.net.helper

enum class ScreenNameEnum(val screenKey: String) {
    SCREEN_ADD_COIN_LORDENIX("add_coin_lordenix"),
    SCREEN_MULTIPAYMENT_CONFIRMATION("multipayment_confirmation"),
}
