/*
 * Looks up Throwable's suppressed-exception methods once, when the object initialises, and exposes
 * them as static fields.
 */
package app.util

import java.lang.reflect.Method


// Reflective handles for Throwable's suppressed-exception methods; null when absent.
internal object SuppressedExceptionHelper {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Requires exactly one Throwable parameter, so an overload with other parameters never
        // matches.
        addSuppressedMethod = methods
            .find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
        getSuppressedMethod = methods
            .find { it.name == "getSuppressed" }
    }
}
