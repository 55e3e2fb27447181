/*
 * Holds offer IDs from JSON key offer_id; nullable, defaulting empty.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class BestMatchConfigModel(
    @SerializedName("offer_id")
    val offerId: ArrayList<String>? = arrayListOf()
)
