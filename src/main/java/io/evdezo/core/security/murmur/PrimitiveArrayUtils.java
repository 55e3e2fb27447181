package io.evdezo.core.security.murmur;

/** Reads primitives out of byte arrays. */
public final class PrimitiveArrayUtils {
    private static final PrimitiveArrayUtils INSTANCE = new PrimitiveArrayUtils();

    private PrimitiveArrayUtils() {
    }

    public static PrimitiveArrayUtils getInstance() {
        return INSTANCE;
    }

    /** The four bytes from offset as a little-endian int. */
    public int getIntLE(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }
}
