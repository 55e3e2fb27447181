/*
 * Sort keys hold either a number or a string; same-kind keys compare by value, and any number
 * ranks above any string.
 */
package app.sorting

sealed class SortValue : Comparable<SortValue> {

    data class NumberValue(val value: Double) : SortValue() {

        /**
         * For example, NumberValue(2.0) against StringValue("a") gives 1, so numbers sort after
         * strings when ascending.
         */
        override fun compareTo(
            other: SortValue
        ): Int =
            when (other) {

                is NumberValue -> value.compareTo(other.value)

                is StringValue -> 1
            }
    }

    data class StringValue(val value: String) : SortValue() {

        override fun compareTo(
            other: SortValue
        ): Int =
            when (other) {

                is NumberValue -> -1

                is StringValue -> value.compareTo(other.value)
            }
    }
}
