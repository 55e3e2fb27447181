/*
 * Reads the terms-and-conditions reply and maps it to IouTncModel. Each TermCondition is mapped by
 * its own mapToUiModel, and a null list becomes empty.
 */
package app.data.model2

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

data class IouTncResponse(
    var status: Boolean? = null,
    @SerializedName("term_condition")
    var termCondition: List<TermCondition>? = emptyList()
) {
    fun mapToUiModel() =
        IouTncModel(
            status = ValueConverter.Converter.toBooleanValue(status),
            termCondition = this.termCondition?.map { it.mapToUiModel() } ?: emptyList()
        )
}
