package com.dortedex.net.features.payment.helpers

import com.dortedex.net.payment.models.CrossSellItem
import com.dortedex.net.payment.models.CrossSellItem2

object CrossSellUiMapper {
    /** A cross-sell offer as the screens show it; missing texts empty. */
    fun mapToUiModel(data: CrossSellItem2): CrossSellItem =
        CrossSellItem(data.id.orEmpty(), data.name.orEmpty(), data.volume.orEmpty(), data.expired.orEmpty())
}
