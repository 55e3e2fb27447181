package matching;

import java.util.TimeZone;

/**
 * Base of the rule matchers that compare values in one time zone.
 */
public abstract class ZonedMatcher {
    protected final TimeZone timeZone;

    public ZonedMatcher(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
