// Stand-in for com.dynatrace.android.callback.Callback (Dynatrace OneAgent instrumentation, not served): the
// click hooks do nothing; the connection hooks hand on to the connection itself.
package com.dynatrace.android.callback;

import android.view.View;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

public final class Callback {
    private Callback() {
    }

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }

    public static void connect(URLConnection connection) throws IOException {
        connection.connect();
    }

    public static OutputStream getOutputStream(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    public static void openConnection(URLConnection connection) {
    }
}
