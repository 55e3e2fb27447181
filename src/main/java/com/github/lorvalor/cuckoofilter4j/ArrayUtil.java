/*
 * Computes growth sizes for primitive arrays. grow copies a long array only when it is shorter
 * than the requested minimum. The new length comes from oversize, which adds headroom, rounds for
 * element width and is capped at MAX_ARRAY_LENGTH.
 */
package com.github.lorvalor.cuckoofilter4j;

import java.util.Arrays;

final class ArrayUtil {
    static final int MAX_ARRAY_LENGTH = Integer.MAX_VALUE - RamUsageEstimator.NUM_BYTES_ARRAY_HEADER;

    private ArrayUtil() {
    }

    static long[] grow(long[] array, int minSize) {
        if (array.length < minSize) {
            // Eight is the byte width of a long. The copy keeps the existing elements and fills
            // the new slots with zero.
            return Arrays.copyOf(array, oversize(minSize, 8));
        }
        return array;
    }

    static int oversize(int minTargetSize, int bytesPerElement) {
        if (minTargetSize < 0) {
            throw new IllegalArgumentException("invalid array size " + minTargetSize);
        } else if (minTargetSize == 0) {
            return 0;
        } else {
            int maxLength = MAX_ARRAY_LENGTH;
            if (minTargetSize > maxLength) {
                throw new IllegalArgumentException("requested array size " + minTargetSize + " exceeds maximum array in java (" + maxLength + ")");
            }
            // Headroom is one eighth of the target, but at least 3. For example, 100 gives extra
            // 12 and newSize 112, while 5 gives newSize 8.
            int extra = minTargetSize >> 3;
            int newSize = minTargetSize + (extra < 3 ? 3 : extra);
            int paddedSize = newSize + 7;
            // A sum that wraps past Integer.MAX_VALUE turns negative, so both overflow and
            // oversize fall through to maxLength.
            if (paddedSize >= 0 && paddedSize <= maxLength) {
                // round up so the array ends on a word boundary
                if (Constants.JRE_IS_64BIT) {
                    if (bytesPerElement == 1) {
                        // Clearing the low three bits of newSize + 7 rounds up to a multiple of 8,
                        // so 112 stays 112 and 113 becomes 120.
                        return 0x7ffffff8 & paddedSize;
                    }
                    if (bytesPerElement == 2) {
                        return newSize + 3 & 0x7ffffffc;
                    }
                    if (bytesPerElement == 4) {
                        return newSize + 1 & 0x7ffffffe;
                    }
                } else {
                    if (bytesPerElement == 1) {
                        return newSize + 3 & 0x7ffffffc;
                    }
                    if (bytesPerElement == 2) {
                        return newSize + 1 & 0x7ffffffe;
                    }
                }
                return newSize;
            }
            return maxLength;
        }
    }
}
