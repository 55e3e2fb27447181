package prefixstate

import network.ApiError
import numberprefix.NumberPrefixModel

/** The last prefix check's answer and its last error, read by the screen when the state changes. */
data class PrefixNumberState(
    val validAxisPrefixResponse: NumberPrefixModel = NumberPrefixModel(),
    val notValidAxisPrefixError: ApiError = ApiError()
)
