package io.evdezo.core.network.requestwriter;

import java.io.IOException;
import java.net.HttpURLConnection;

/** Opens and writes one request, returning the connection to read the response from. */
public interface HSLConnectionRequestWriter {
    HttpURLConnection write() throws IOException;

    String getUrl();
}
