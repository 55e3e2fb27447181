/*
 * Holds receipt button, description, image URL and title text, each defaulting to empty.
 */
package app.donation

import com.google.gson.annotations.SerializedName

data class Receipts(
    val button: String? = "",
    val description: String? = "",
    @SerializedName("image_url")
    val imageUrl: String? = "",
    val title: String? = ""
)
