/*
 * Declares the check that decides whether a tracked event's attributes satisfy a campaign's
 * attribute filter.
 */
package condition

import com.moengage.condition.evaluator.internal.model.AttributeFilter
import kotlinx.serialization.json.JsonElement

internal interface AttributeFilterMatcher {
    fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean
}
