/*
 * Decides whether a single tracked string attribute satisfies one campaign attribute filter. After
 * checking the filter's value and case flag, the tracked string is wrapped in a StringDataType
 * with that flag and the operator selects one comparison against a case-normalized filter string.
 * The "in the following" operators and IN treat the filter value as a JSON array and pass as soon
 * as any entry matches, so an empty array yields false. Operators without a branch, including the
 * numeric and date ones, return false.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.normalizeCase
import condition.AttributeFilterMatcher
import condition2.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger as Logger2

/**
 * This class is responsible for evaluating whether the supplied campaign attribute filter and
 * tracked event attribute matches.
 */
internal class StringEvaluator : AttributeFilterMatcher {

    private val tag = "ConditionEvaluator_StringEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger2.logV { "$tag evaluate(): $trackedEventAttributes" }
        val caseSensitive = campaignAttributeFilter.caseSensitive
        val filterValue = campaignAttributeFilter.value
        // Only EXISTS survives a missing value or case flag; this also means EMPTY fails when the
        // filter carries no value, since that check never runs.
        if (caseSensitive == null || filterValue == null) {
            Logger2.logV { "$tag evaluate(): caseSensitive or value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        // jsonPrimitive throws if the tracked attribute is an object or array, so this evaluator
        // must only receive scalar attributes.
        val trackedValue = StringDataType(
            value = trackedEventAttributes.jsonPrimitive.content,
            isCaseSensitive = caseSensitive
        )
        when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // The filter side is normalized here with the same flag the tracked value was
                // built with, so both sides of each comparison follow one case rule.
                return trackedValue.isEqualTo(
                    filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.ENDS_WITH -> {
                return trackedValue.endsWith(
                    filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.CONTAINS -> {
                return trackedValue.contains(
                    filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.IN -> {
                // IN is an exact-match membership test: with filter ["x","y"] and tracked "y", the
                // first entry fails, the second returns true.
                for (filterValueJson in filterValue.jsonArray) {
                    if (trackedValue.isEqualTo(filterValueJson.jsonPrimitive.content.normalizeCase(caseSensitive))) {
                        return true
                    }
                }
                return false
            }

            SupportedOperator.STARTS_WITH -> {
                return trackedValue.startsWith(
                    filterValue.jsonPrimitive.content.normalizeCase(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> {
                // Each entry is tried as a substring in order and the first hit wins; entries
                // after it are never normalized or checked.
                for (filterValueJson in filterValue.jsonArray) {
                    if (trackedValue.contains(
                            filterValueJson.jsonPrimitive.content.normalizeCase(
                                caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                return false
            }

            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> {
                // Same any-match loop as above, using suffix checks; an empty filter array returns
                // false.
                for (filterValueJson in filterValue.jsonArray) {
                    if (trackedValue.endsWith(
                            filterValueJson.jsonPrimitive.content.normalizeCase(
                                caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                return false
            }

            SupportedOperator.EMPTY -> {
                // EMPTY ignores the filter value's content and passes when the tracked value,
                // after normalization, is empty or whitespace only.
                return trackedValue.normalizedValue.isBlank()
            }

            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> {
                // Same any-match loop using prefix checks; for filter ["ab","cd"] and tracked
                // "cdx", only the second entry matches and the result is true.
                for (filterValueJson in filterValue.jsonArray) {
                    if (trackedValue.startsWith(
                            filterValueJson.jsonPrimitive.content.normalizeCase(
                                caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                return false
            }

            else -> {
                Logger2.logV { "$tag evaluate(): operator not supported" }
            }

        }
        // Every branch above returns directly, so this is reached only by operators without a case
        // here.
        return false
    }
}
