package condition2

import com.moengage.condition.evaluator.internal.normalizeCase

internal data class StringDataType(
    private val value: String,
    private val isCaseSensitive: Boolean,
) {

    /**
     * Only the stored value goes through normalizeCase, and it is recomputed on every access. expected is
     * compared exactly as passed in.
     */
    val normalizedValue: String get() = normalizeCase(value, isCaseSensitive)

    fun startsWith(expected: String): Boolean { return normalizedValue.startsWith(expected) }

    fun endsWith(expected: String): Boolean { return normalizedValue.endsWith(expected) }

    open fun isEqualTo(expected: String): Boolean { return normalizedValue == expected }

    fun contains(expected: String): Boolean { return normalizedValue.contains(expected) }
}
