// Stand-in for com.url.UrlUtils (URL helpers of the bundled campaign SDK, not served): the file name and the
// extension of the last path segment of a URL or path.
package com.url;

public final class UrlUtils {
    private UrlUtils() {
    }

    private static String lastSegment(String url) {
        if (url == null) return "";
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The last segment without its extension. */
    public static String getFileName(String url) {
        String name = lastSegment(url);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The extension of the last segment, without the dot; "" when there is none. */
    public static String getExtension(String url) {
        String name = lastSegment(url);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1) : "";
    }
}
