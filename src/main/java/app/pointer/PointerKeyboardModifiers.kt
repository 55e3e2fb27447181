/*
 * An inline wrapper around a single packed Int.
 */
package app.pointer

import kotlin.jvm.JvmInline

@JvmInline
value class PointerKeyboardModifiers(
    val packedValue: Int,
)
