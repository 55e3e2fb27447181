// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, not served): no
// traces are taken, so the connection is handed back as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
