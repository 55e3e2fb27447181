package config

import app.core.RemoteConfigManager

/** Maintenance switches and texts read from remote config; the partial-maintenance texts have their own keys. */
object MaintenanceConfig {
    fun isTopUpSureprizeMaintenanceMode(): Boolean = RemoteConfigManager.getBoolean("maintenance_topup_sureprize")
    fun isZenvaVikEntertainmentMaintenanceMode(): Boolean = RemoteConfigManager.getBoolean("maintenance_zenvavik_entertainment")
    fun isProductDetailPageMaintenanceMode(): Boolean = RemoteConfigManager.getBoolean("maintenance_product_detail_page")
    fun getMaintenanceTitle(isPartial: Boolean): String = RemoteConfigManager.getString(key(isPartial, "title"))
    fun getMaintenanceSubtitle(isPartial: Boolean): String = RemoteConfigManager.getString(key(isPartial, "subtitle"))
    fun getMaintenanceButtonTex(isPartial: Boolean): String = RemoteConfigManager.getString(key(isPartial, "button_text"))
    private fun key(isPartial: Boolean, name: String) = (if (isPartial) "partial_maintenance_" else "maintenance_") + name
}
