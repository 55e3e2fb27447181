/*
 * A campaign's display state: times shown, last show time, clicked flag.
 */
package app.inapp.state

data class InAppState(
    val showCount: Long,
    val lastShowTime: Long,
    val isClicked: Boolean
)
