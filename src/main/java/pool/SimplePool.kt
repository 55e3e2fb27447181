/*
 * Keeps up to maxPoolSize reusable instances in a fixed array used as a stack, so acquire returns
 * the most recently released one. Slots 0 until size hold instances and the rest are null.
 */
package pool

open class SimplePool<T : Any>(maxPoolSize: Int) : ObjectPool<T> {

    private val pool: Array<Any?>

    private var size: Int = 0

    init {
        // A zero or negative size throws IllegalArgumentException at construction.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            // Clearing the slot drops the pool's reference to the handed-out instance.
            pool[lastPooledIndex] = null
            size--
            return instance as T
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Releasing an instance that is already pooled, by identity, throws IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // When full, the instance is not stored; with maxPoolSize 2, a third release returns
        // false.
        return false
    }
}
