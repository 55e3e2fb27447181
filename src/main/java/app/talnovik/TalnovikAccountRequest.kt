/*
 * Carries an account number, which Gson writes under the key account_number.
 */
package app.talnovik

import com.google.gson.annotations.SerializedName

data class TalnovikAccountRequest(
    @SerializedName("account_number")
    var accountNumber: String? = null
)
