/*
 * Percent-encodes a URL parameter value as UTF-8, either through URLEncoder or a byte-by-byte
 * loop, chosen by encoding type; the public constructor selects URLEncoder.
 */
package pl.ixdavia.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Deprecated
public final class ParamEncoder {

    private final int encodingType;

    public ParamEncoder() {
        this(EncodingType.URLENCODER);
    }

    private ParamEncoder(int encodingType) {
        this.encodingType = encodingType;
    }

    public final String encode(String param) {
        // The type is looked up in EncodingTypeMap, and an unknown type fails with
        // RuntimeException.
        switch (EncodingTypeMap.map[encodingType - 1]) {
            case 1:
                return encodeWithUrlEncoder(param);
            case 2:
                return encodeManually(param);
            default:
                throw new RuntimeException("No such encoding type");
        }
    }

    private String encodeManually(String param) {
        StringBuffer encodedParamBuff = new StringBuffer();
        byte[] bytes;
        try {
            bytes = param.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not available o_O", e);
        }
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 0xFF gives the unsigned byte, so multibyte characters are encoded per
            // byte; é, with bytes C3 A9, becomes %C3%A9.
            char c = (char) (bytes[i] & 0xFF);
            if (c == 32) {
                encodedParamBuff.append('+');
                continue;
            }
            // Only ASCII letters, digits and . - ~ _ pass through; a space has already become +
            // above.
            if ((c >= 97 && c <= 122) || (c >= 65 && c <= 90) ||
                    Character.isDigit(c) || ".-~_".indexOf(c) >= 0)
                encodedParamBuff.append(c);
            else {
                // each UTF-8 byte becomes two hex digits
                encodedParamBuff.append('%');
                // Bytes below 0x10 get a leading zero, so 0x0A becomes %0A rather than %A.
                if (c < 0x10) {
                    encodedParamBuff.append('0');
                }
                encodedParamBuff.append(Integer.toHexString(c).toUpperCase());
            }
        }
        return encodedParamBuff.toString();
    }

    private static String encodeWithUrlEncoder(String param) {
        try {
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not available o_O", e);
        }
    }
}
