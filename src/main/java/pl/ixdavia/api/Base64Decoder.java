/*
 * Decodes standard Base64 text into bytes through a 128-entry lookup table filled from the
 * alphabet; UserIdParser uses it for the token payload.
 */
package pl.ixdavia.api;

public final class Base64Decoder {
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static int[] decodeTable = new int[128];

    static {
        for (int i = 0; i < alphabet.length; i++) {
            decodeTable[alphabet[i]] = i;
        }
    }

    public static byte[] decode(String value) {
        int padding = 0;
        if (value.endsWith("==")) {
            padding = 2;
        } else if (value.endsWith("=")) {
            padding = 1;
        }
        // The output holds three bytes per four characters, less the padding: "QUI=" gives 4*3/4-1
        // = 2 bytes, 65 and 66.
        final byte[] result = new byte[(value.length() * 3) / 4 - padding];
        int index = 0;
        for (int idx = 0; idx < value.length(); idx += 4) {
            // Characters missing from the alphabet, '=' among them, read as 0; a character code of
            // 128 or more falls outside the table and throws.
            final int i0 = decodeTable[value.charAt(idx)];
            final int i1 = decodeTable[value.charAt(idx + 1)];
            result[index++] = (byte) (((i0 << 2) | (i1 >> 4)) & 0xff);
            // These breaks stop at the computed length, so unpadded input of length 4n+2 or 4n+3
            // never reads past its last character.
            if (index >= result.length) break;
            final int i2 = decodeTable[value.charAt(idx + 2)];
            result[index++] = (byte) (((i1 << 4) | (i2 >> 2)) & 0xff);
            if (index >= result.length) break;
            final int i3 = decodeTable[value.charAt(idx + 3)];
            result[index++] = (byte) (((i2 << 6) | i3) & 0xff);
        }
        return result;
    }

}
