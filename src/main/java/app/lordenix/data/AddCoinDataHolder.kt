/*
 * Reads the add-coin bottom sheet from remote config key lordenix_config, falling back to a
 * default-built sheet when it is absent.
 */
package app.lordenix.data

import app.core.RemoteConfigManager
import lordenix.bonus.AddCoinBottomSheet
import lordenix.bonus.LordenixConfig

object AddCoinDataHolder {
    fun getBottomSheetAddCoinData(): AddCoinBottomSheet =
        RemoteConfigManager.getObject("lordenix_config", LordenixConfig::class.java)?.addCoinBottomSheet ?: AddCoinBottomSheet()
}
