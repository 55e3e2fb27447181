/*
 * Turns a stored date setting into a local date-time in the system time zone and compares it with
 * bounds. PAST and FUTURE read the value as a whole number of days before or after currentTime;
 * ABSOLUTE parses it as an ISO-8601 instant.
 */
package condition2

import com.moengage.condition.evaluator.internal.model.DateValueType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * currentTime is fixed at construction, so repeated comparisons on one instance shift from the
 * same moment.
 */
internal class DateDataType(
    private val value: String,
    private val type: DateValueType,
    private val currentTime: Instant = Clock.System.now()
) {

    fun toLocalDateTime(): LocalDateTime {
        val timeZone: TimeZone = TimeZone.currentSystemDefault()
        return when(type) {
            DateValueType.PAST -> currentTime.minus(value.toInt(), DateTimeUnit.DAY, timeZone).toLocalDateTime(timeZone)
            DateValueType.FUTURE -> currentTime.plus(value.toInt(), DateTimeUnit.DAY, timeZone).toLocalDateTime(timeZone)
            DateValueType.ABSOLUTE -> Instant.parse(value).toLocalDateTime(timeZone)
        }
    }

    fun isBetween(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        // The lower bound counts as a match and the upper bound does not.
        return isEqualTo(lowerRange) || (isAfter(lowerRange) && isBefore(upperRange))
    }

    fun isEqualTo(expected: LocalDateTime): Boolean { return toLocalDateTime() == expected }

    fun isAfter(lowerRange: LocalDateTime): Boolean { return toLocalDateTime() > lowerRange }

    fun isBefore(upperRange: LocalDateTime): Boolean { return toLocalDateTime() < upperRange }
}
