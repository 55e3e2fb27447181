/*
 * Reads two Ints out of one Long; pack returns its value unchanged.
 */
package layout.text

object PackedIntPair {
    fun pack(low: Long): Long = low
    fun low(l: Long): Int {
        return (l and 0xFFFFFFFFL).toInt()
    }
    fun high(l: Long): Int {
        return (l shr 32).toInt()
    }
}
