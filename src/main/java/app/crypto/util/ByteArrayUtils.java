/*
 * Static byte-array helpers: bit length, with or without an int overflow check, and joining arrays
 * in argument order into one new array, skipping null entries.
 */
package app.crypto.util;

import com.nimbusds.jose.util.IntegerOverflowException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteArrayUtils {
    // Length in bits; throws when it does not fit in an int.
    public static int bitLengthChecked(byte[] bytes) throws IntegerOverflowException {
        if (bytes == null) {
            return 0;
        }
        // Shifting as a long keeps the result exact: 300,000,000 bytes gives 2,400,000,000 bits,
        // which the int cast changes, so the comparison below fails and it throws.
        long bitLength = (long) bytes.length << 3;
        int lengthInBits = (int) bitLength;
        if (lengthInBits == bitLength) {
            return lengthInBits;
        }
        throw new IntegerOverflowException();
    }

    public static int bitLength(byte[] value) {
        if (value == null) {
            return 0;
        }
        // Shifts in int arithmetic with no range check, unlike bitLengthChecked.
        return value.length << 3;
    }

    public static byte[] concatenate(byte[]... byteVectors) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            for (byte[] byteVector : byteVectors) {
                if (byteVector != null) {
                    output.write(byteVector);
                }
            }
            return output.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
