/*
 * Point totals from the server, turned into a PointModel that holds no nulls.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

data class PointResponse(
    val current: Int? = 0,
    val stay: Int? = 0,
    val next: Int? = 0,
    val needs: Int? = 0,
    @SerializedName("expired_point")
    val expiredPoint: Int? = 0,
    val formatted: PointFormattedResponse? = null
) {
    /**
     * Each null count becomes 0. A missing formatted block is replaced by the mapping of an empty
     * PointFormattedResponse, so formatted is never null.
     */
    fun mapToPointModel(): PointModel = PointModel(
        current = current ?: 0,
        stay = stay ?: 0,
        next = next ?: 0,
        needs = needs ?: 0,
        expiredPoint = expiredPoint ?: 0,
        formatted = formatted?.mapToPointFormattedModel() ?: PointFormattedResponse().mapToPointFormattedModel()
    )
}
