/*
 * A singleton whose isEnabled returns true on every call.
 */
package graphics.layer

internal object TrueSupplier {
    fun isEnabled(): Boolean = true
}
