package app.model

import app.zenvavik.FieldDataModel
import com.google.gson.annotations.SerializedName

/** One input field a game-token product asks for, with its help texts and choices. */
data class Field2(
    val name: String? = null,
    val type: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("help_header") val helpHeader: String? = null,
    @SerializedName("help_detail") val helpDetail: String? = null,
    val data: List<FieldDataModel>? = null
)
