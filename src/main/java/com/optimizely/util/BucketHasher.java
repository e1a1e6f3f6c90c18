/*
 * Encodes the prefixed string to UTF-8 one char at a time and packs the bytes little-endian into
 * 32-bit blocks, mixing each full block into h1 as it fills, so no byte array is built; leftover
 * bytes form the tail.
 */
package com.optimizely.util;

/**
 * MurmurHash3 (x86, 32-bit) over the UTF-8 bytes of {@code prefix + string},
 * scaled to a bucket in the range [0, 10000).
 */
final class BucketHasher {

    @SuppressWarnings("Duplicates")
    public static int hashToBucket(final String string, final int seed, final String prefix) {

        final String str = String.format("%1$s%2$s", prefix, string);
        int h1 = seed;
        int currIndex = 0;
        int length = str.length() + currIndex;

        int n = 0;
        int totalBytes = 0;

        int k, h, bytes = 0, shift = 0;
        char c;
        while(currIndex < length) {
            c = str.charAt(currIndex++);
            if(c < 0x80) {
                k = c;
                shift = 8;
            } else if (c < 0x800) {
                // Two UTF-8 bytes, with the lead byte in the low 8 bits so it enters the block
                // first; for example 'é' (0xE9) gives 0xA9C3.
                k = (c >> 6 | 0xC0) | (((c & 0x3F) | 0x80) << 8);
                shift = 16;
            } else if (0xD800 <= c && c <= 0xDFFF && currIndex < length) {
                // surrogate pair to code point: 0xD7C0 == 0xD800 - (0x10000 >> 10)
                k = (c-0xD7C0 << 10) + (str.charAt(currIndex++) & 0x3FF);
                k = (k >> 18 | 0xF0)
                        | (((k >> 12 & 0x3F) | 0x80) << 8)
                        | (((k >> 6 & 0x3F) | 0x80) << 16)
                        | (((k & 0x3F) | 0x80) << 24);
                shift = 32;
            } else {
                k = (c >> 12 | 0xE0)
                        | (((c >> 6 & 0x3F) | 0x80) << 8)
                        | (((c & 0x3F) | 0x80) << 16) ;
                shift = 24;
            }

            // Appends this char's bytes above those already pending; when bytes was 24 and shift
            // is 32, only k's low byte fits and the other three are carried below.
            n |= k << bytes;
            bytes += shift;
            if(bytes >= 32) {
                h = 0xCC9E2D51 * n;
                h = 0x1B873593 * (h << 15 | (h >>> 17));

                h1 = 0xE6546B64 + ((h1 ^ h) << 13 | (h1 ^ h) >>> 19) * 5;

                totalBytes += 4;
                bytes -= 32 ;
                // carry the bytes of the current character that did not fit into the block
                n = bytes != 0 ? k >>> (shift - bytes) : 0;
            }
        }

        // A tail of 1 to 3 bytes is mixed without the rotate-multiply-add step, and totalBytes
        // turns the remaining bit count into bytes.
        if(bytes > 0) {
            totalBytes += bytes >> 3;
            n = 0xCC9E2D51 * n;
            h1 ^= 0x1B873593 * (n << 15 | (n >>> 17));
        }

        h = h1 ^ totalBytes;

        h = 0x85EBCA6B * (h ^ (h >>> 16));
        h = 0xC2B2AE35 * (h ^ (h >>> 13));

        h = h ^ (h >>> 16);
        // Reads h as unsigned and scales it to [0, 10000); for example h = 0x80000000 gives 0.5
        // and bucket 5000.
        return (int) Math.floor(10000.0 * ((4294967295L & h) / (double) 0x100000000L));
    }
}
