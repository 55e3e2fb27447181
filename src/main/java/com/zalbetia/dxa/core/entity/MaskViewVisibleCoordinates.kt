/*
 * Holds the left, top, right and bottom edges of a visible area as floats.
 */
package com.zalbetia.dxa.core.entity

internal data class MaskViewVisibleCoordinates(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
)
