/*
 * Holds a hash string together with a Long value named current.
 */
package crashhandler

data class HashData(val hash: String, val current: Long)
