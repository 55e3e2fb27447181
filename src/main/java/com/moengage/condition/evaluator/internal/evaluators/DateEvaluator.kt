/*
 * Matches a tracked date string against a date filter. The tracked value is parsed as an absolute
 * date, while the filter's value and value1 are parsed with the filter's valueType and converted
 * to local date-times for comparison through DateDataType. TODAY, IN_THE_LAST and IN_THE_NEXT
 * compare against the system clock in the default time zone, so the same filter can give different
 * answers at different moments.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.AttributeFilterMatcher
import condition2.DateDataType
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger

internal class DateEvaluator : AttributeFilterMatcher {

    private val logTag = "ConditionEvaluator_DateEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.debug { "$logTag evaluate(): $trackedEventAttributes" }

        // This check comes first, so even TODAY and EXISTS fail when valueType is missing.
        if (campaignAttributeFilter.valueType == null) {
            Logger.debug { "$logTag evaluate(): valueType can't be null for date type" }
            return false
        }

        // The tracked value is always an absolute date.
        val currentDateAndTime = DateDataType(
            trackedEventAttributes.jsonPrimitive.content,
            DateValueType.ABSOLUTE
        )

        // Without a filter value only the value-free operators can pass: TODAY compares the
        // tracked date with now, EXISTS passes outright and every other operator fails.
        if (campaignAttributeFilter.value == null) {
            return when (campaignAttributeFilter.operator) {
                SupportedOperator.TODAY -> {
                    currentDateAndTime.isEqualTo(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()))
                }
                SupportedOperator.EXISTS -> {
                    true
                }
                else -> false
            }
        }

        val campaignFilterValueDateAndTime = DateDataType(
            campaignAttributeFilter.value.jsonPrimitive.content,
            campaignAttributeFilter.valueType
        ).toLocalDateTime()

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.BEFORE -> {
                currentDateAndTime.isBefore(campaignFilterValueDateAndTime)
            }
            SupportedOperator.AFTER -> {
                currentDateAndTime.isAfter(campaignFilterValueDateAndTime)
            }
            SupportedOperator.ON -> {
                currentDateAndTime.isEqualTo(campaignFilterValueDateAndTime)
            }
            // value supplies the first bound and value1 the second, both parsed with the same
            // valueType; a missing value1 fails rather than throwing.
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    Logger.debug { "$logTag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                val campaignFilterValueDateAndTime1 = DateDataType(
                    campaignAttributeFilter.value1.jsonPrimitive.content,
                    campaignAttributeFilter.valueType
                ).toLocalDateTime()
                currentDateAndTime.isBetween(
                    campaignFilterValueDateAndTime,
                    campaignFilterValueDateAndTime1
                )
            }
            // The range given to isBetween starts at the filter date and ends at the current time.
            SupportedOperator.IN_THE_LAST -> {
                val currentDateAndTime1 = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                currentDateAndTime.isBetween(
                    campaignFilterValueDateAndTime,
                    currentDateAndTime1
                )
            }
            // This mirrors IN_THE_LAST: the range starts at the current time and ends at the
            // filter date.
            SupportedOperator.IN_THE_NEXT -> {
                val currentDateAndTime1 = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                currentDateAndTime.isBetween(
                    currentDateAndTime1,
                    campaignFilterValueDateAndTime
                )
            }
            else -> {
                Logger.debug { "$logTag evaluate(): operator not supported" }
                false
            }
        }
    }
}
