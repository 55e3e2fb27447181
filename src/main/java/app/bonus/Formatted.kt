/*
 * Holds the display texts nested under the info response's formatted key; the mapper rounds bar to
 * an int and turns each missing string into an empty one.
 */
package app.bonus

import com.google.gson.annotations.SerializedName

data class Formatted(
    val bar: Double? = null,
    @SerializedName("remaining_text")
    val remainingText: String? = null,
    val color: String? = null,
    @SerializedName("status_text")
    val statusText: String? = null,
    @SerializedName("obneria_start")
    val obneriaStart: String? = null,
    @SerializedName("information_obneria")
    val informationObneria: String? = null,
)
