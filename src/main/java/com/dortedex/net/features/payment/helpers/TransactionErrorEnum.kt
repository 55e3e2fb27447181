/*
 * Kinds of transaction, each carrying the snake_case type string of its constant's name.
 */
package com.dortedex.net.features.payment.helpers

enum class TransactionErrorEnum(val type: String) {
    BUY_PACKAGE("buy_package"),
    BUY_PACKAGE_MCCM("buy_package_mccm"),
    BYOP("byop"),
    BYOP_MCCM("byop_mccm"),
    REDEEM_AIGO("redeem_aigo"),
    TOP_UP_BALANCE("top_up_balance");
}
