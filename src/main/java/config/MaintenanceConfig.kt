/*
 * Each check fetches the config object again through partial(); nothing is cached here.
 */
package config

import app.core.RemoteConfigManager
import app.model2.FeatureMaintenanceConfigModel
import app.model2.PartialMaintenanceModel

/**
 * Which features are under maintenance, and the texts of the partial-maintenance page, read from
 * the "partial_maintenance" remote config. Blank texts let the screens use their bundled ones.
 */
object MaintenanceConfig {
    private fun partial(): PartialMaintenanceModel? =
        RemoteConfigManager.getObject("partial_maintenance", PartialMaintenanceModel::class.java)
    /**
     * A flag counts only when it is exactly true. A missing config, a missing features block or a
     * null flag all read as false.
     */
    private fun feature(flag: (FeatureMaintenanceConfigModel) -> Boolean?): Boolean = partial()?.features?.let(flag) == true

    /**
     * Exposed as a property while the other checks are functions, but its getter is evaluated on
     * every read.
     */
    val isCheckQuotaMaintenanceMode: Boolean get() = feature { it.checkQuota }
    fun isGetBalanceMaintenanceMode(): Boolean = feature { it.getBalance }
    fun isTopUpSureprizeMaintenanceMode(): Boolean = feature { it.topupSureprize }
    fun isSureprizeMaintenanceMode(): Boolean = feature { it.sureprize }
    fun isBonusExtraMaintenanceMode(): Boolean = feature { it.bonusExtra }
    fun isLordenixMaintenanceMode(): Boolean = feature { it.lordenix }
    fun isMysteryBoxMaintenanceMode(): Boolean = feature { it.mysteryBox }
    fun isZenvaVikEntertainmentMaintenanceMode(): Boolean = feature { it.entertainmentGames }
    fun isProductDetailPageMaintenanceMode(): Boolean = feature { it.productDetailPage }
    /**
     * With isPartial false, these return an empty string without reading remote config. With true,
     * they return an empty string when the config or the text is absent.
     */
    fun getMaintenanceTitle(isPartial: Boolean): String = if (isPartial) partial()?.title.orEmpty() else ""
    fun getMaintenanceSubtitle(isPartial: Boolean): String = if (isPartial) partial()?.subtitle.orEmpty() else ""
    fun getMaintenanceButtonTex(isPartial: Boolean): String = if (isPartial) partial()?.buttonText.orEmpty() else ""
}
