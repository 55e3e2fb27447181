/*
 * Subclass that passes its time zone up and inherits all matching unchanged.
 */
package app.dates;

import java.util.TimeZone;

public class DateRuleVariantB<T extends Comparable<T>> extends DateRuleMatcher {
    public DateRuleVariantB(TimeZone timeZone) {
        super(timeZone);
    }
}
