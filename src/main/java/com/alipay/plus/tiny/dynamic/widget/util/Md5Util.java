/*
 * Hashes an object's toString text, encoded as UTF-8, with MD5 and returns the digest as 32
 * lower-case hex characters.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private Md5Util() {
    }

    /** The MD5 of the object's text form as lower-case hex; "" for null. */
    public static String encode(Object value) {
        if (value == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            // A negative byte formats unsigned, so -1 becomes ff; %02x pads small values such as
            // 10 to 0a.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
