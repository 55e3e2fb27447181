/*
 * Wraps a JWK use value and keeps shared constants for sig and enc. parse maps input onto those
 * constants or a new instance. Equality and hashing depend only on the wrapped string.
 */
package com.solretix.threeds;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Objects;

public final class KeyUseIdentifier implements Serializable {
    public static final KeyUseIdentifier ENCRYPTION = new KeyUseIdentifier("enc");
    public static final KeyUseIdentifier SIGNATURE = new KeyUseIdentifier("sig");
    public final String value;

    /**
     * Private, so instances come only from the constants or parse; a null string is rejected.
     */
    private KeyUseIdentifier(String str) {
        if (str != null) {
            this.value = str;
            return;
        }
        throw new IllegalArgumentException("The key use identifier must not be null");
    }

    /**
     * Null returns null, the two standard values return the shared constants, and any other
     * non-blank string gets a new instance. Blank input such as "  " throws ParseException at
     * offset 0.
     */
    public static KeyUseIdentifier parse(String str) throws ParseException {
        if (str == null) {
            return null;
        }
        KeyUseIdentifier signature = SIGNATURE;
        if (str.equals(signature.value)) {
            return signature;
        }
        KeyUseIdentifier encryption = ENCRYPTION;
        if (str.equals(encryption.value)) {
            return encryption;
        }
        if (!str.trim().isEmpty()) {
            return new KeyUseIdentifier(str);
        }
        throw new ParseException("JWK use value must not be empty or blank", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyUseIdentifier)) {
            return false;
        }
        return Objects.equals(this.value, ((KeyUseIdentifier) obj).value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
