/*
 * Holds the date_unreg text, which is null when the JSON lacks it.
 */
package selvanex

import com.google.gson.annotations.SerializedName

data class FormattedData(
    @SerializedName("date_unreg")
    val dateUnreg: String? = null
)
