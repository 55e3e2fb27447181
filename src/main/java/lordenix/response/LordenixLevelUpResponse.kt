/*
 * Holds nullable level-up display fields, with Gson reading the JSON key ring_image into
 * ringImage, and maps them to a LordenixLevelUpModel.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

data class LordenixLevelUpResponse(
    val level: String? = null,
    val image: String? = null,
    @SerializedName("ring_image")
    val ringImage: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val type: String? = null
) {
    /**
     * Each of the six fields maps one-to-one, with null replaced by an empty string.
     */
    fun mapToLordenixLevelUpModel():LordenixLevelUpModel {
        return LordenixLevelUpModel(
            level = this.level?:"",
            image = this.image?:"",
            ringImage = this.ringImage?:"",
            title = this.title?:"",
            subtitle = this.subtitle?:"",
            type = this.type?:""
        )
    }
}
