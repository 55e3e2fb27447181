/*
 * Parent contract that suspends while bringing a child's possibly null rectangle into view, and
 * maps local rectangles to root coordinates.
 */
package ui.scroll

import app.annotations.SerializerAnnotation
import androidx.compose.ui.geometry.Rect as Rect2

@SerializerAnnotation
interface BringIntoViewParent {

    suspend fun bringChildIntoView(localRect: () -> Rect2?)

    fun localToRoot(localRect: Rect2): Rect2
}
