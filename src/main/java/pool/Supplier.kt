/*
 * Declares a single-method producer whose get returns a value of type T.
 */
package pool

interface Supplier<T> {

    fun get(): T
}
