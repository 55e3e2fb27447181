/*
 * Subclass that passes the time zone on and keeps the inherited matching.
 */
package app.dates;

import java.util.TimeZone;

public class DateRuleVariantE<T extends Comparable<T>> extends DateRuleMatcher {
    public DateRuleVariantE(TimeZone timeZone) {
        super(timeZone);
    }
}
