/*
 * Holds one loan history entry parsed from JSON with every field nullable, and converts it to
 * LoanHistoryModel, whose fields are all non-null strings.
 */
package app.data.model2

import com.google.gson.annotations.SerializedName

data class LoanHistory(
    @SerializedName("date_time")
    var dateTime: String? = null,

    var date: String? = null,
    var time: String? = null,
    var description: String? = null,

    var type: String? = null,
    var status: String? = null,
    var price: String? = null,
    var note: String? = null
) {
    /**
     * Each null field becomes an empty string, so the UI model never carries null.
     */
    fun mapToUiModel(): LoanHistoryModel {
        return LoanHistoryModel(
            dateTime = dateTime ?: "",
            date = date ?: "",
            time = time ?: "",
            description = description ?: "",
            type = type ?: "",
            status = status ?: "",
            price = price ?: "",
            note = note ?: ""
        )
    }
}
