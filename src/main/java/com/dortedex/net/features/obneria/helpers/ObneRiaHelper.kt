/*
 * Reads the Flash War settings from remote config, either as raw strings or as JSON parsed with
 * Gson, and maps status strings to enums. Nothing is cached, so every property read or call
 * fetches and parses the config again.
 */
package com.dortedex.net.features.obneria.helpers

import app.core.RemoteConfigManager
import app.obneria.model.ObneRiaInformationStep
import app.obneria.model.TncFWConfig
import com.dortedex.net.features.obneria.models.ui.FWBonusPreviewModel
import com.dortedex.net.features.obneria.enum_.FWProgressEnum
import com.dortedex.net.features.obneria.enum_.FWStatusEnum
import com.google.gson.Gson
import models.FlashWarDialogModel

object ObneRiaHelper {

    private fun config(key: String): String = RemoteConfigManager.getRemoteConfig().getString(key)

    /**
     * Any parse failure becomes null instead of throwing.
     */
    private fun <T> configJson(key: String, cls: Class<T>): T? = runCatching { Gson().fromJson(config(key), cls) }.getOrNull()

    val bonusPreview: FWBonusPreviewModel? get() = configJson("obneria_bonus_preview", FWBonusPreviewModel::class.java)

    fun getFWTnC(): TncFWConfig? = configJson("obneria_tnc", TncFWConfig::class.java)

    fun getFWInformationStep(): ObneRiaInformationStep? =
        configJson("obneria_information_step", ObneRiaInformationStep::class.java)

    /**
     * Takes the first entry whose status matches; null when the JSON cannot be parsed or nothing
     * matches.
     */
    fun getFWDescriptionByStatus(status: String): FlashWarDialogModel? =
        configJson("obneria_description", Array<FlashWarDialogModel>::class.java)?.firstOrNull { it.status == status }

    val backgroundColor: String get() = config("obneria_background_color")

    val descriptionFWBonusDetail: String get() = config("obneria_description_bonus_detail")

    /**
     * Example: " 12, 34 ,," gives ["12", "34"], and an empty value gives an empty list.
     */
    fun getFWRibbonConfigRC(): List<String> =
        config("obneria_ribbon_product_ids").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    fun getFWDescriptionEnumByStatus(status: String): FWStatusEnum =
        FWStatusEnum.values().firstOrNull { it.status == status } ?: FWStatusEnum.UNKNOWN

    /**
     * An unknown status falls back to TICKET_AVAILABLE, unlike the UNKNOWN fallback above.
     */
    fun getFWProgressEnumByStatus(status: String): FWProgressEnum =
        FWProgressEnum.values().firstOrNull { it.status == status } ?: FWProgressEnum.TICKET_AVAILABLE
}
