package app.valnofen.bottomsheet

import app.core.RemoteConfigManager
import com.google.gson.reflect.TypeToken

object AigoBottomSheetRepository {
    // The sheet of the given AIGO type from the remote config list; null when none matches.
    fun getAigoBottomSheetModel(aigoType: String): AigoBottomSheetModel? =
        RemoteConfigManager.getObjectByType<List<AigoBottomSheetModel>>(
            "aigo_bottom_sheet", object : TypeToken<List<AigoBottomSheetModel>>() {}.type
        )?.firstOrNull { it.type == aigoType }
}
