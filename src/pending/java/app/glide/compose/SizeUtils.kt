package app.glide.compose

import app.glide.size.Size
import com.bumptech.glide.integration.ktx.c
import com.bumptech.glide.j_2

/**
 * @return the [Size] represented by this [Long] or `null` if it cannot be represented.
 */
fun Long.unpackSize(): Size? {
    // A failed check sets that dimension to Int.MIN_VALUE.
    val width = if (j1.b_2.h(this)) j1.b_2.l(this) else Int.MIN_VALUE
    val height = if (j1.b_2.g(this)) j1.b_2.k(this) else Int.MIN_VALUE

    // Returns a Size only when c() accepts both width and height, otherwise null.
    return if (width.c() && height.c()) Size(width, height) else null
}

/**
 * @return true if both the width and the height of this [j_2] are valid dimensions.
 */
fun j_2<*>.hasFixedSize() = v().c() && u().c()

/**
 * @returns the [Size] represented by this [j_2] if it exists or null otherwise.
 */
fun j_2<*>.toSizeOrNull() = if (hasFixedSize()) Size(v(), u()) else null
