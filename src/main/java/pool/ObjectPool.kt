/*
 * Declares a pool contract where acquire may return null and release reports success.
 */
package pool

interface ObjectPool<T : Any> {
    fun acquire(): T?

    fun release(instance: T): Boolean
}
