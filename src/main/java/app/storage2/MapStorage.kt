/*
 * In-memory KeyValueStorage backed by a mutable map that starts with the entries of initialData.
 * Typed getters return the default or null for absent keys and throw ClassCastException when the
 * stored value has another type.
 */
package app.storage2

import app.storage.KeyValueStorage

internal class MapStorage(
    initialData: Map<String, Any> = emptyMap()
) : KeyValueStorage {

    private val data = mutableMapOf<String, Any>().apply {
        putAll(initialData)
    }

    /**
     * Returns the backing map itself, so later puts show up in it.
     */
    override fun getAll(): Map<String, Any> {
        return data
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = data[key] ?: return defaultValue
        return value as? Boolean ?: throw ClassCastException("$key is not of type Boolean")
    }

    override fun getString(key: String): String? {
        val value = data[key] ?: return null
        return value as? String ?: throw ClassCastException("$key is not of type String")
    }

    override fun <T, S> getMap(key: String): Map<T, S>? {
        val value = data[key] ?: return null
        // Only the Map type itself is checked, because T and S are erased, so wrong entry types
        // fail later at use.
        return value as? Map<T, S>
            ?: throw ClassCastException("$key is not of type Map<String, Any>")
    }

    override fun put(key: String, value: Any) {
        data[key] = value
    }

    override fun equals(other: Any?): Boolean {
        // Any KeyValueStorage with equal getAll contents counts as equal.
        if (other !is KeyValueStorage) return false
        return data == other.getAll()
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return data.toString()
    }
}
