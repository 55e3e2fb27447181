/*
 * Subclass that forwards the time zone and adds no matching behavior.
 */
package app.dates;

import java.util.TimeZone;

public class DateRuleVariantC<T extends Comparable<T>> extends DateRuleMatcher {
    public DateRuleVariantC(TimeZone timeZone) {
        super(timeZone);
    }
}
