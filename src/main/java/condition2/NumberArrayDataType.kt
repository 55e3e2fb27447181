/*
 * Applies one numeric test to every element of a list and combines the results by the filter type.
 * ALL_OF stops at the first element that fails and ANY_OF stops at the first that passes; the
 * final return covers a full pass with no early exit.
 */
package condition2

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

internal class NumberArrayDataType(val values: List<NumberDataType>) {
    fun matchesEqualTo(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.isEqualTo(expected)) return false
                ArrayFilterType.ANY_OF -> if(it.isEqualTo(expected)) return true
                else -> { }
            }
        }
        // Reached only without an early return: ALL_OF gives true, so an empty list matches, while
        // ANY_OF and any other filter type give false. With values 1 and 5 and expected 5, ALL_OF
        // fails on 1 and ANY_OF succeeds on 5.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesGreaterThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.isGreaterThan(expected)) return false
                ArrayFilterType.ANY_OF -> if(it.isGreaterThan(expected)) return true
                else -> { }
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesBetween(lowerRange: Double, upperRange: Double, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.isBetween(lowerRange, upperRange)) return false
                ArrayFilterType.ANY_OF -> if(it.isBetween(lowerRange, upperRange)) return true
                else -> { }
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesLessThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.isLessThan(expected)) return false
                ArrayFilterType.ANY_OF -> if(it.isLessThan(expected)) return true
                else -> { }
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
