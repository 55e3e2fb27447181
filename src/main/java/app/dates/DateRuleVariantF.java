/*
 * Subclass that forwards its time zone and adds nothing to the matching.
 */
package app.dates;

import java.util.TimeZone;

public class DateRuleVariantF<T extends Comparable<T>> extends DateRuleMatcher {
    public DateRuleVariantF(TimeZone timeZone) {
        super(timeZone);
    }
}
