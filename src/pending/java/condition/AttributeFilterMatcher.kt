package condition

import com.moengage.condition.evaluator.internal.model.a_2
import kotlinx.serialization.json.JsonElement

/**
 * Returns true when trackedEventAttributes satisfy the given campaignAttributeFilter.
 */
internal interface AttributeFilterMatcher {
    fun matches(
        campaignAttributeFilter: a_2,
        trackedEventAttributes: JsonElement
    ): Boolean
}
