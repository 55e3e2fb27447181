/*
 * Compares one double against expected numbers.
 */
package condition2

internal class NumberDataType(val value: Double) {
    fun isEqualTo(expected: Double): Boolean { return value == expected }

    fun isGreaterThan(expected: Double): Boolean { return value > expected }

    fun isBetween(lowerRange: Double, upperRange: Double): Boolean {
        // Lower bound inclusive, upper exclusive: for 2 to 5, values 2 and 4 match, 5 does not.
        return (isGreaterThan(lowerRange) && isLessThan(upperRange)) || isEqualTo(lowerRange)
    }

    fun isLessThan(expected: Double): Boolean { return value < expected }
}
