/*
 * Defines swappable rules that decide whether a text's bounding rectangle matches a target
 * rectangle. Three ready rules are given: any overlap, center point inside, and full containment.
 */
package app.text.layout

import androidx.compose.ui.geometry.Rect as Rect2

fun interface TextBoundsMatcher {
    
    fun matches(textBounds: Rect2, rect: Rect2): Boolean

    companion object Matchers {

        
        /**
         * Despite the name, this accepts any overlap, and rectangles that only touch at an edge do
         * not count.
         */
        val containsRule: TextBoundsMatcher = TextBoundsMatcher { textBounds, rect ->
            textBounds.overlaps(rect)
        }

        
        val insideRule: TextBoundsMatcher = TextBoundsMatcher { textBounds, rect ->
            !rect.isEmpty &&
            textBounds.left >= rect.left &&
            textBounds.right <= rect.right &&
            textBounds.top >= rect.top &&
            textBounds.bottom <= rect.bottom
        }

        
        val centerRule: TextBoundsMatcher = TextBoundsMatcher { textBounds, rect ->
            rect.contains(textBounds.center)
        }
    }
}
