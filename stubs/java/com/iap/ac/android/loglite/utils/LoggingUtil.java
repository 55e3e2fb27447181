// Stand-in for com.iap.ac.android.loglite.utils.LoggingUtil (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.loglite.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public final class LoggingUtil {
    private LoggingUtil() {
    }

    /** The text, UTF-8 encoded and gzip-compressed; null if that fails. */
    public static byte[] gzipDataByString(String content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }
}
