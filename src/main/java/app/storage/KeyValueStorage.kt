/*
 * Key-value store contract whose typed getters declare ClassCastException when the stored value
 * has another type.
 */
package app.storage

interface KeyValueStorage {
    fun <T, S> getMap(key: String): Map<T, S>?
    fun put(key: String, value: Any)
    fun getAll(): Map<String, Any>

    @Throws(ClassCastException::class)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    @Throws(ClassCastException::class)
    fun getString(key: String): String?
}
