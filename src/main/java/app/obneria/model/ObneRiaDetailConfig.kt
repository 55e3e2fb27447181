/*
 * Gson-mapped detail settings that combine FlashWarDialogModel description entries, an information
 * step block, a TncFWConfig and an FWBonusPreviewModel preview.
 */
package app.obneria.model

import com.dortedex.net.features.obneria.models.ui.FWBonusPreviewModel
import com.google.gson.annotations.SerializedName
import models.FlashWarDialogModel

/**
 * Only information_step and bonus_preview are renamed from snake_case JSON keys; description and
 * tnc match their field names.
 */
data class ObneRiaDetailConfig(
    val description: List<FlashWarDialogModel>,
    @SerializedName("information_step") val informationStep: ObneRiaInformationStep,
    val tnc: TncFWConfig,
    @SerializedName("bonus_preview") val bonusPreview: FWBonusPreviewModel
) {
    override fun toString(): String =
        "FWDetailConfigRC(description=$description, informationStep=$informationStep, tnc=$tnc, bonusPreview=$bonusPreview)"
}
