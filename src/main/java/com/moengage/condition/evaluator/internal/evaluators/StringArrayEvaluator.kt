/*
 * Decides whether a tracked array-of-strings attribute satisfies one campaign attribute filter.
 * The filter's value and case flag are checked first, then a match mode (any/all) is chosen, each
 * tracked element is wrapped as a StringDataType carrying the case flag, and the operator picks
 * the comparison. EQUAL_TO, ENDS_WITH, CONTAINS and STARTS_WITH hand one case-normalized filter
 * string to StringArrayDataType helpers, while IN compares against a filter array inline.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.normalizeCase
import condition.AttributeFilterMatcher
import condition2.StringArrayDataType
import condition2.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger as Logger2

/**
 * This class is responsible for evaluating whether the supplied campaign attribute filter and
 * tracked event attribute matches.
 */
internal class StringArrayEvaluator : AttributeFilterMatcher {

    private val tag = "ConditionEvaluator_StringArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger2.logV { "$tag evaluate(): $trackedEventAttributes" }
        val filterValue = campaignAttributeFilter.value
        val caseSensitive = campaignAttributeFilter.caseSensitive
        // With no value or no case flag nothing can be compared, so only an EXISTS filter passes;
        // every other operator fails here.
        if (filterValue == null || caseSensitive == null) {
            Logger2.logV { "$tag evaluate(): filter value or caseSensitive or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // A negated filter is always matched as ANY_OF, whatever arrayFilterType says, and a
        // missing arrayFilterType also defaults to ANY_OF.
        val type =
            if (campaignAttributeFilter.negate || campaignAttributeFilter.arrayFilterType == null) {
                ArrayFilterType.ANY_OF
            } else {
                campaignAttributeFilter.arrayFilterType
            }

        // jsonArray and jsonPrimitive throw if the tracked attribute is not an array of
        // primitives, so a wrong shape fails the call rather than returning false.
        val trackedValues =
            StringArrayDataType(trackedEventAttributes.jsonArray.map {
                StringDataType(
                    value = it.jsonPrimitive.content,
                    isCaseSensitive = caseSensitive
                )
            })
        // An empty tracked array never matches, even under ALL_OF, where a loop over no elements
        // would otherwise yield true.
        if (trackedValues.values.isEmpty()) {
            Logger2.logV { "$tag evaluate(): tracked value is empty" }
            return false
        }

        when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                return trackedValues.matchesAllOrAnyEquals(
                    expectedValues = filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    ),
                    arrayFilterType = type
                )
            }

            SupportedOperator.ENDS_WITH -> {
                return trackedValues.matchesAllOrAnyEndsWith(
                    expectedValues = filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    ),
                    arrayFilterType = type
                )
            }

            SupportedOperator.CONTAINS -> {
                return trackedValues.matchesAllOrAnyContains(
                    expectedValues = filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    ),
                    arrayFilterType = type
                )
            }

            SupportedOperator.IN -> {
                // The filter value must be a JSON array here, and every entry is normalized with
                // the same case flag as the tracked values so membership compares like with like.
                val normalizedCampaignFilterValues = filterValue.jsonArray.map {
                    it.jsonPrimitive.content.normalizeCase(caseSensitive = caseSensitive)
                }

                // ANY_OF returns true on the first tracked value found in the list; ALL_OF returns
                // false on the first one missing. For tracked ["a","b"] and filter ["a"], ANY_OF
                // returns true at "a", ALL_OF returns false at "b".
                for (trackedEventValue in trackedValues.values) {
                    if (trackedEventValue.normalizedValue in normalizedCampaignFilterValues) {
                        if (type == ArrayFilterType.ANY_OF) {
                            return true
                        }
                    } else if (type == ArrayFilterType.ALL_OF) {
                        return false
                    }
                }
                // Reaching here means ALL_OF saw no missing value (true) or ANY_OF saw no match
                // (false).
                return type == ArrayFilterType.ALL_OF
            }

            SupportedOperator.STARTS_WITH -> {
                return trackedValues.matchesAllOrAnyStartsWith(
                    expectedValues = filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    ),
                    arrayFilterType = type
                )
            }

            else -> {
                Logger2.logV { "$tag evaluate(): operator not supported" }
            }
        }
        // Operators not handled above, such as EXISTS with a non-null value, fall through to
        // false.
        return false
    }
}
