/*
 * Lists the two tabs of this screen, each with its displayed title.
 */
package com.dortedex.net.ui.zenvaVik.screen.item

enum class ZenvaVikTabs(val title: String) {
    FLASH_TOP_UP("Flash Top Up"),
    VOUCHER("Voucher")
}
