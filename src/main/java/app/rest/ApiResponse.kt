package app.rest

/** Outcome of a call to the SDK's REST back end: [ResponseSuccess] or [ResponseFailure]. */
sealed interface ApiResponse
