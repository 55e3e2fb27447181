/*
 * Holds a title and a list of icon-and-wording entries; Gson reads the list from the JSON key
 * tnc_wording.
 */
package app.obneria.model

import com.google.gson.annotations.SerializedName

data class TncFWConfig(
        val title: String,
        @SerializedName("tnc_wording")
        val tncWording: List<TncWordingFWConfig>
)
