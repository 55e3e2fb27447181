/*
 * Picks a Cryptor by algorithm name: only "AES/GCM/NoPadding" on Android API level 23 or later
 * gets an AesGcmCryptor, and any other name or older OS leaves cryptor null, so callers must
 * null-check getCryptor. getMurmurHash hashes a string's platform-default-charset bytes with a
 * seed-0 Murmur3A.
 */
package io.evdezo.core.security;

import io.evdezo.crypto.AesGcmCryptor;
import io.evdezo.core.security.murmur.Murmur3A;
import io.evdezo.core.utils.HSLUtils;

import java.util.Objects;

public class Crypto {
    public final Cryptor cryptor;

    public Crypto(String alg) {
        if (Objects.equals(alg, "AES/GCM/NoPadding") && !HSLUtils.isAndroidOSLessThanVersion(23)) {
            cryptor = new AesGcmCryptor();
        } else {
            cryptor = null;
        }
    }

    public static long getMurmurHash(String input) {
        Murmur3A murmur3A = new Murmur3A();
        murmur3A.update(input.getBytes());
        return murmur3A.getValue();
    }

    public static Crypto getInstance(String alg) {
        return new Crypto(alg);
    }

    public Cryptor getCryptor() {
        return cryptor;
    }
}
