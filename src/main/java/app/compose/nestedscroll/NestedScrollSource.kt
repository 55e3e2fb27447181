/*
 * Wraps an Int as an inline value class that tags where a scroll came from; only Drag and Fling
 * are public.
 */
package app.compose.nestedscroll

@JvmInline
value class NestedScrollSource(private val value: Int) {

    companion object {
        val Drag: NestedScrollSource = NestedScrollSource(1)

        val Fling: NestedScrollSource = NestedScrollSource(2)

        // Alternate names for the same source values.
        private val DragAlias: NestedScrollSource = Drag

        private val FlingAlias: NestedScrollSource = Fling

        /**
         * Has its own value of 3 but is private, so outside code cannot obtain it.
         */
        private val Wheel: NestedScrollSource = NestedScrollSource(3)

        /**
         * Resolves to Drag through DragAlias, so it equals Drag.
         */
        private val SecondDragAlias: NestedScrollSource = DragAlias
    }
}
