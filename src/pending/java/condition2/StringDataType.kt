package condition2

import com.moengage.condition.evaluator.internal.b

internal data class StringDataType(
    private val value: String,
    private val isCaseSensitive: Boolean,
) {

    /**
     * Only the stored value goes through b, and it is recomputed on every access. expected is
     * compared exactly as passed in.
     */
    private val normalizedValue: String get() = b(value, isCaseSensitive)

    fun startsWith(expected: String): Boolean { return normalizedValue.startsWith(expected) }

    fun endsWith(expected: String): Boolean { return normalizedValue.endsWith(expected) }

    open fun isEqualTo(expected: String): Boolean { return normalizedValue == expected }

    fun contains(expected: String): Boolean { return normalizedValue.contains(expected) }
}
