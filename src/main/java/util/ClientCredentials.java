/*
 * Joins the client id and secret from ApiConfig with a colon and Base64-encodes the UTF-8 bytes.
 */
package util;

import config.ApiConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The chat client's HTTP Basic credentials.
 */
public final class ClientCredentials {
    private ClientCredentials() {
    }

    /** Base64 of "clientId:clientSecret". */
    public static String encoded() {
        String pair = ApiConfig.getClientId() + ":" + ApiConfig.getClientSecret();
        // Uses the standard alphabet with padding and no line breaks.
        return Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }
}
