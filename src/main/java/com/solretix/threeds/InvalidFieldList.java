/*
 * Serializable holder that joins appended strings into one comma-separated value beside an enabled
 * flag, while both methods also update static counters shared by every instance.
 */
package com.solretix.threeds;

import java.io.Serializable;

public final class InvalidFieldList implements Serializable {
    private static int lastState;
    private static int seed = 1;
    public boolean enabled = true;
    public String value = "";

    public final void append(String str) {
        int current = seed;
        lastState = (((current | 64) << 1) - (current ^ 64) - 1) % 128;
        // An empty value takes str as it is, so no leading comma appears; appending "a" then "b"
        // yields "a,b".
        if (this.value.equals("")) {
            int state = lastState;
            this.value = str;
            seed = (((state | 87) << 1) - (state ^ 87)) % 128;
            return;
        }
        this.value += "," + str;
        int next = seed;
        int sum = ((next | 37) & ~(next & 37)) + ((next & 37) << 1);
        lastState = sum % 128;
        // throws ArithmeticException for odd sums
        if (sum % 2 != 0) {
            int unused = 62 / 0;
        }
    }

    public final boolean isEnabled() {
        int next = ((lastState ^ 91) + ((lastState & 91) << 1)) % 128;
        seed = next;
        // The flag is read before lastState is recomputed, so the caller gets the instance field
        // unchanged.
        boolean result = this.enabled;
        int sum = (next ^ 25) + ((next & 25) << 1);
        lastState = sum % 128;
        // throws ArithmeticException for odd sums
        if (sum % 2 != 0) {
            int unused = 60 / 0;
        }
        return result;
    }
}
