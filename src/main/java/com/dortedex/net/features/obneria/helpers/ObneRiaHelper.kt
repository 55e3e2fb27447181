package com.dortedex.net.features.obneria.helpers

import app.core.RemoteConfigManager
import com.dortedex.net.features.obneria.enum_.FWProgressEnum
import com.dortedex.net.features.obneria.enum_.FWStatusEnum

object ObneRiaHelper {

    private fun config(key: String): String = RemoteConfigManager.getRemoteConfig().getString(key)

    val backgroundColor: String get() = config("obneria_background_color")

    val descriptionFWBonusDetail: String get() = config("obneria_description_bonus_detail")

    fun getFWRibbonConfigRC(): List<String> =
        config("obneria_ribbon_product_ids").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    fun getFWDescriptionEnumByStatus(status: String): FWStatusEnum =
        FWStatusEnum.values().firstOrNull { it.status == status } ?: FWStatusEnum.UNKNOWN

    fun getFWProgressEnumByStatus(status: String): FWProgressEnum =
        FWProgressEnum.values().firstOrNull { it.status == status } ?: FWProgressEnum.TICKET_AVAILABLE
}
