/*
 * Helpers that always throw with the given message; returning Nothing lets callers use the first
 * after ?: and smart-cast.
 */
package preconditions

fun throwIllegalArgument(message: String) : Nothing {
    throw IllegalArgumentException(message)
}

fun throwIllegalArgumentVoid(message: String) : Void {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String) : Unit {
    throw IllegalStateException(message)
}
