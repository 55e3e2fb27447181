/*
 * Non-null pulse values produced by Pulse.mapToUiModel for display.
 */
package app.data.model2

data class PulseModel(
    val unit: String,
    val pulse: Int,
    val formatted: String
)
