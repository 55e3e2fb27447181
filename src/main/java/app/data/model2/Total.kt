/*
 * Mutable nullable total values, mapped into a non-null TotalModel.
 */
package app.data.model2

import com.dortedex.net.extensions.ValueConverter

data class Total(
    var unit: String? = null,
    var total: Int? = null,
    var formatted: String? = null
) {
    /**
     * Null text fields become empty strings, and total passes through ValueConverter.toSafeInt.
     */
    fun mapToUiModel() = TotalModel(
        unit = unit.orEmpty(),
        total = ValueConverter.toSafeInt(total),
        formatted = formatted.orEmpty()
    )
}
