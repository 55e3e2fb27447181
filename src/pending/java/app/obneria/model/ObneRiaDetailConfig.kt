package app.obneria.model

import com.google.gson.annotations.SerializedName

data class ObneRiaDetailConfig(
    val description: List<ObneRiaDescription>,
    @SerializedName("information_step") val informationStep: ObneRiaInformationStep,
    val tnc: TncConfig,
    @SerializedName("bonus_preview") val bonusPreview: ObneRiaBonusPreview
) {
    /**
     * Written by hand so output carries the FWDetailConfigRC label; nested values print through
     * their own toString.
     */
    override fun toString(): String =
        "FWDetailConfigRC(description=$description, informationStep=$informationStep, tnc=$tnc, bonusPreview=$bonusPreview)"
}
