package network

import com.dortedex.net.core.BaseUseCase

/**
 * A failed call as the screens report it: the endpoint path, the HTTP status (999 when no response
 * arrived) and the message to show.
 */
data class ApiError(
    val path: String = "",
    val code: Int = BaseUseCase.NO_RESPONSE_CODE,
    val message: String = ""
)
