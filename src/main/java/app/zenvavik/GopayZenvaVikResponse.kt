/*
 * Holds a Gopay payment response parsed by Gson, reading referenceId from the lowercase JSON key
 * "referenceid".
 */
package app.zenvavik

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

data class GopayZenvaVikResponse(
        val responseCode: String? = "",
        val responseMessage: String? = "",
        @SerializedName("referenceid")
        val referenceId: String? = "",
        val deeplinkurl: String? = "",
        val countDown: Long? = 0
) {

    /**
     * Builds the non-null GopayZenvaVikModel: each null string becomes empty, and countDown goes
     * through ValueConverter.toLongValue.
     */
    fun mapToUiModel(): GopayZenvaVikModel {
        return GopayZenvaVikModel(
            responseCode ?: "",
            responseMessage ?: "",
            referenceId ?: "",
            deeplinkurl ?: "",
            ValueConverter.toLongValue(countDown)
        )
    }

}
