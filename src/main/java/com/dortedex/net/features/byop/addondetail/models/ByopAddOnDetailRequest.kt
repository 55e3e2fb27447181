package com.dortedex.net.features.byop.addondetail.models

/** Body of the BYOP add-on detail call; the MCCM quota goes only with an MCCM main quota. */
data class ByopAddOnDetailRequest(
    val offerId: String,
    val keyProduct: String,
    val mccmQuota: MccmQuota?
) {
    data class MccmQuota(
        val isMccm: Boolean,
        val name: String,
        val mccmName: String,
        val productId: String,
        val type: String,
        val volume: String,
        val volumeUnit: String
    )
}
