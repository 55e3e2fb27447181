/*
 * Declares a single-method callback that takes one value of type T.
 */
package pool

interface Consumer<T> {
    fun accept(value: T)
}
