/*
 * Evaluates date rules by sending an operator name to a comparison between an operand's date value
 * and an expected value, with the time zone passed to the parent matcher. The between, inTheLast
 * and inTheNext operators all use one integer range check that also handles ranges that wrap
 * around. The in operator reads the expected value as a JSON array of integers.
 */
package app.dates;

import matching.ZonedMatcher;
import rules.RuleOperand;

import java.util.TimeZone;

import org.json.JSONArray;

public class DateRuleMatcher extends ZonedMatcher {
    public DateRuleMatcher(TimeZone timeZone) {
        super(timeZone);
    }

    /**
     * All three values must be Integer, or the casts throw ClassCastException. When start is
     * greater than end, the range wraps: start 20 and end 5 accept 22 and 3 but reject 10.
     * relative_past swaps the bounds first, so start 0 and end -7 become -7..0 and accept -3.
     */
    private boolean isWithinRange(Object valueObj, Object startObj, Object endObj, String mode) {
        int value = ((Integer) valueObj).intValue();
        int start = ((Integer) startObj).intValue();
        int end = ((Integer) endObj).intValue();
        if ("relative_past".equals(mode)) {
            // swap min and max for past relative ranges
            int previousEnd = end;
            end = start;
            start = previousEnd;
        }

        return start <= end
                // inclusive search within range
                ? (start <= value && value <= end)
                // range wraps around, search outside of it
                : (value >= start || value <= end);

    }

    /**
     * Returns false for any operator not listed here; upper is read only by between.
     */
    public boolean matches(String operator, RuleOperand actual, RuleOperand expected, RuleOperand upper) {
        boolean isEqual;
        switch (operator) {
            case "is":
                isEqual = isEqual(actual, expected);
                break;
            case "between":
                isEqual = isBetween(actual, expected, upper);
                break;
            case "inTheLast":
                isEqual = isInTheLast(actual, expected);
                break;
            case "inTheNext":
                isEqual = isInTheNext(actual, expected);
                break;
            case "in":
                isEqual = isOneOf(actual, expected);
                break;
            case "today":
                isEqual = isToday(actual, expected);
                break;
            default:
                isEqual = false;
                break;
        }

        return isEqual;
    }

    public boolean isBetween(RuleOperand actual, RuleOperand expected, RuleOperand upper) {
        return isWithinRange(actual.getDateValue(), expected.getValue(), upper.getValue(), expected.mode);
    }

    public boolean isOneOf(RuleOperand actual, RuleOperand expected) {
        try {
            JSONArray jsonArray = (JSONArray) expected.getValue();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (((Integer) actual.getDateValue()).intValue() == jsonArray.getInt(i)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword here only satisfies the compiler.
            // The caller receives the original exception, such as a ClassCastException when the
            // expected value is not a JSONArray.
            throw sneakyThrow(thrown);
        }
    }

    public boolean isInTheLast(RuleOperand actual, RuleOperand expected) {
        return isWithinRange(actual.getDateValue(), expected.getRangeStart(), expected.getValue(), expected.mode);

    }

    public boolean isInTheNext(RuleOperand actual, RuleOperand expected) {
        return isWithinRange(actual.getDateValue(), expected.getRangeStart(), expected.getValue(), expected.mode);
    }

    public boolean isEqual(RuleOperand actual, RuleOperand expected) {
        return actual.getDateValue().equals(expected.getValue());
    }

    public boolean isToday(RuleOperand actual, RuleOperand expected) {
        // Sets the expected operand's offset field to zero before the plain equality check, and
        // that change stays on the operand after the call.
        expected.offset = 0;
        return isEqual(actual, expected);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
