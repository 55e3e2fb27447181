/*
 * One item read by Gson, with the action_url key mapped to actionUrl; every text field is
 * nullable, and icon is mutable and defaults to 0.
 */
package lordenix.bonus

import com.google.gson.annotations.SerializedName

data class AddCoinItem(
        val key: String? = null,
        val name: String? = null,
        val description: String? = null,
        @SerializedName("action_url")
        val actionUrl: String? = null,
        var icon: Int = 0
)
