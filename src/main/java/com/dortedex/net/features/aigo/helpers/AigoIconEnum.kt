/*
 * Pairs each icon name string with its drawable resource, so a name can be mapped to its drawable.
 */
package com.dortedex.net.features.aigo.helpers

import com.dortedex.net.R

enum class AigoIconEnum(val iconName: String, val icon: Int) {
    SCAN_CAMERA("ic_scan_camera", R.drawable.ic_scan_camera),
    GOSOK_VOUCHER("ic_gosok_voucher", R.drawable.ic_gosok_voucher),
    SCAN_BARCODE("ic_scan_barcode", R.drawable.ic_scan_barcode)
}
