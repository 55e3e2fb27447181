/*
 * Applies one string test to every element and combines the results by the filter type, with
 * ALL_OF ending at the first failure and ANY_OF at the first success. Each element normalizes only
 * its own stored value by its case flag, so expectedValues is compared exactly as passed.
 */
package condition2

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

internal class StringArrayDataType(val values: List<StringDataType>) {

    /**
     * With stored values "apple" and "berry" left unchanged by normalization and expected "a",
     * ALL_OF fails on "berry" while ANY_OF succeeds on "apple".
     */
    fun matchesAllOrAnyStartsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.startsWith(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if(it.startsWith(expectedValues)) return true
                else -> { }
            }
        }
        // Reached only without an early return: true for ALL_OF, including an empty list, and
        // false for ANY_OF or any other filter type.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesAllOrAnyEndsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.endsWith(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if(it.endsWith(expectedValues)) return true
                else -> { }
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesAllOrAnyEquals(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.isEqualTo(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if(it.isEqualTo(expectedValues)) return true
                else -> { }
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    fun matchesAllOrAnyContains(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        values.forEach {
            when(arrayFilterType) {
                ArrayFilterType.ALL_OF -> if(!it.contains(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if(it.contains(expectedValues)) return true
                else -> { }
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
