/*
 * Exposes one shared Placeholder object through a single getter.
 */
package app.holder

object SharedHolder {
    private val placeholder = Placeholder

    fun getPlaceholder(): Placeholder = placeholder

    object Placeholder
}
