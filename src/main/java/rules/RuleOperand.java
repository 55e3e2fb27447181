package rules;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * One side of a date rule. Dates compare as day numbers (days since 1970-01-01 in the operand's time
 * zone). In the modes "relative_past" and "relative_future" the value is today's day number minus or
 * plus offset days.
 */
public class RuleOperand {
    public final Object value;
    public final String mode;
    public int offset;
    private final TimeZone timeZone;

    public RuleOperand(Object value, String mode, int offset, TimeZone timeZone) {
        this.value = value;
        this.mode = mode;
        this.offset = offset;
        this.timeZone = timeZone;
    }

    /** The value as a day number: a Date or epoch milliseconds; anything else as it is. */
    public Object getDateValue() {
        if (value instanceof Date) {
            return dayNumber(((Date) value).getTime());
        }
        return value instanceof Long ? dayNumber((Long) value) : value;
    }

    public Object getValue() {
        if ("relative_past".equals(mode)) {
            return dayNumber(System.currentTimeMillis()) - offset;
        }
        if ("relative_future".equals(mode)) {
            return dayNumber(System.currentTimeMillis()) + offset;
        }
        return value;
    }

    /** Today's day number, where relative ranges start. */
    public Object getRangeStart() {
        return dayNumber(System.currentTimeMillis());
    }

    private Integer dayNumber(long millis) {
        return (int) TimeUnit.MILLISECONDS.toDays(millis + timeZone.getOffset(millis));
    }
}
