/*
 * Contract that suspends while bringing a possibly null rectangle into view.
 */
package ui.scroll

import androidx.compose.ui.geometry.Rect as Rect2

interface BringIntoViewRequester {

    suspend fun bringIntoView(rect: Rect2?)
}
