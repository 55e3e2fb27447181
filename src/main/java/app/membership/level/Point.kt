/*
 * Holds a member's point counts as read from JSON and converts them to the UI model, passing each
 * count through ValueConverter.orZero.
 */
package app.membership.level

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.lordenix.membership.models.PointFormattedModel
import com.dortedex.net.features.lordenix.membership.models.PointModel
import com.google.gson.annotations.SerializedName

data class Point(
    val current: Int?,
    val stay: Int?,
    val next: Int?,
    val needs: Int?,
    @SerializedName("expired_point")
    val expiredPoint: Int?,
    val formatted: PointFormatted?,
) {
    /**
     * Without a formatted block, all four formatted strings are empty. That matches what
     * PointFormatted yields when all its fields are null.
     */
    fun toUiModel(): PointModel {
        return PointModel(
            current = ValueConverter.orZero(current),
            stay = ValueConverter.orZero(stay),
            next = ValueConverter.orZero(next),
            needs = ValueConverter.orZero(needs),
            expiredPoint = ValueConverter.orZero(expiredPoint),
            formatted = formatted?.toUiModel() ?: PointFormattedModel("", "", "", ""),
        )
    }
}
