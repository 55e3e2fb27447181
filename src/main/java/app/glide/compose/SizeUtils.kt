@file:OptIn(InternalGlideApi::class)

package app.glide.compose

import com.bumptech.glide.integration.ktx.InternalGlideApi
import com.bumptech.glide.integration.ktx.Size
import com.bumptech.glide.integration.ktx.isValidGlideDimension
import com.bumptech.glide.RequestBuilder

/**
 * @return the [Size] represented by this [Long] or `null` if it cannot be represented.
 */
fun Long.unpackSize(): Size? {
    // A failed check sets that dimension to Int.MIN_VALUE.
    val width = if (androidx.compose.ui.unit.Constraints(this).hasFixedWidth) androidx.compose.ui.unit.Constraints(this).maxWidth else Int.MIN_VALUE
    val height = if (androidx.compose.ui.unit.Constraints(this).hasFixedHeight) androidx.compose.ui.unit.Constraints(this).maxHeight else Int.MIN_VALUE

    // Returns a Size only when isValidGlideDimension() accepts both width and height, otherwise null.
    return if (width.isValidGlideDimension() && height.isValidGlideDimension()) Size(width, height) else null
}

/**
 * @return true if both the width and the height of this [RequestBuilder] are valid dimensions.
 */
fun RequestBuilder<*>.hasFixedSize() = overrideWidth.isValidGlideDimension() && overrideHeight.isValidGlideDimension()

/**
 * @returns the [Size] represented by this [RequestBuilder] if it exists or null otherwise.
 */
fun RequestBuilder<*>.toSizeOrNull() = if (hasFixedSize()) Size(overrideWidth, overrideHeight) else null
