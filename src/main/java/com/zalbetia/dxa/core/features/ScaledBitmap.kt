/*
 * Width and height pair for a scaled bitmap, both defaulting to 0.
 */
package com.zalbetia.dxa.core.features

data class ScaledBitmap(
    val width: Int = 0,
    val height: Int = 0
)
