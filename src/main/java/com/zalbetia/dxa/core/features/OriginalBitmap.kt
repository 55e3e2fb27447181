/*
 * Width and height pair for a bitmap, both defaulting to 0.
 */
package com.zalbetia.dxa.core.features

data class OriginalBitmap (
    val width: Int = 0,
    val height: Int = 0
)
