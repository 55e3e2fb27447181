/*
 * Subclass that forwards its time zone and inherits every operator unchanged.
 */
package app.dates;

import java.util.TimeZone;

public class DateRuleVariantD<T extends Comparable<T>> extends DateRuleMatcher {
    public DateRuleVariantD(TimeZone timeZone) {
        super(timeZone);
    }
}
