/*
 * Holds a single Double, fix_free, in an immutable data class.
 */
package app.model2

data class FixMeldeRenFree(
    val fix_free: Double,
)
