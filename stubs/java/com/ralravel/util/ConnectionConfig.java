// Stand-in for the bundled campaign SDK's connection settings (its missing half): how many pending campaigns are
// handled at a time.
package com.ralravel.util;

public class ConnectionConfig {
    private final int maxPending;

    public ConnectionConfig(int maxPending) {
        this.maxPending = maxPending;
    }

    public int getMaxPending() {
        return maxPending;
    }
}
