/*
 * Wraps one boolean and checks it against an expected flag.
 */
package condition2

internal class BooleanDataType(private val value: Boolean) {
    fun matches(expected: Boolean): Boolean { return value == expected }
}
