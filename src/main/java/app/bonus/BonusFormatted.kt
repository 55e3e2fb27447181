package app.bonus

import com.google.gson.annotations.SerializedName

/** Display block of a Flash War bonus: the stock bar, its text and its colour. */
data class BonusFormatted(
    val bar: Double? = null,
    @SerializedName("remaining_text")
    val remainingText: String? = null,
    val color: String? = null
)
