/*
 * Read by Gson: the nested Data class maps its snake_case keys through SerializedName, and every
 * other key matches its property name.
 */
package app.model

import com.google.gson.annotations.SerializedName

/** One entry of the product's "list_additional_information": its type and its card data. */
data class ListAdditionalInformationItem(
    val type: String? = null,
    val data: Data? = null
) {
    /**
     * Has the same fields as ActionCard, but each one is nullable, so a missing key stays null
     * until it is mapped.
     */
    data class Data(
        val icon: String? = null,
        val title: String? = null,
        val description: String? = null,
        val note: String? = null,
        @SerializedName("note_background_color") val noteBackgroundColor: String? = null,
        @SerializedName("note_text_color") val noteTextColor: String? = null,
        @SerializedName("action_type") val actionType: String? = null,
        @SerializedName("action_value") val actionValue: String? = null
    )
}
