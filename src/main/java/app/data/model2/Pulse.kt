/*
 * Converts parsed pulse data to PulseModel: null text fields become empty strings, and pulse goes
 * through ValueConverter.toInt to give an Int.
 */
package app.data.model2

import com.dortedex.net.extensions.ValueConverter

data class Pulse(
    var unit: String? = null,
    var pulse: Int? = null,
    var formatted: String? = null
) {
    fun mapToUiModel(): PulseModel {
        return PulseModel(
            unit = unit ?: "",
            pulse = ValueConverter.toInt( pulse),
            formatted = formatted ?: ""
        )
    }
}
