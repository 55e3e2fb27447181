package numberprefix

import com.google.gson.annotations.SerializedName

/** The prefix check's answer as the server sends it. */
data class NumberPrefixDto(
    @SerializedName("is_valid_axis_number") val isValidAxisNumber: Boolean? = null,
    @SerializedName("registered_status") val registeredStatus: String? = null
)

/** The prefix check's answer for the screen: whether the number is the operator's, and its registration status. */
data class NumberPrefixModel(
    val isValidAxisNumber: Boolean = false,
    val registeredStatus: String = ""
)

object NumberPrefixMapper {
    fun mapToModel(dto: NumberPrefixDto): NumberPrefixModel =
        NumberPrefixModel(dto.isValidAxisNumber ?: false, dto.registeredStatus.orEmpty())
}
