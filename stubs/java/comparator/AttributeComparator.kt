// Stand-in for the marketing SDK's attribute comparator (not served): the time-slot check the cards
// evaluator calls, times as HHMM numbers; a slot that passes midnight wraps.
package comparator

class AttributeComparator {
    fun isInTimeRange(startHHMM: Long, endHHMM: Long, hour: Int, minute: Int): Boolean {
        val now = hour * 100L + minute
        return if (startHHMM <= endHHMM) now in startHHMM..endHHMM else now >= startHHMM || now <= endHHMM
    }
}
