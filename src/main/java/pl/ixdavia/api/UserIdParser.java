/*
 * Reads the user name from a dot-separated token: the part between the first and second dot is
 * Base64-decoded, read as UTF-8 JSON and parsed into UserInfo.
 */
package pl.ixdavia.api;

import com.google.gson.Gson;

import java.nio.charset.Charset;

final class UserIdParser {

    private final UserInfo payload;

    UserIdParser(final String token) {
        if (token == null) {
            throw new NullPointerException("Parameter should not be null");
        }

        if (token == null) {
            throw new NullPointerException("Parameter should not be null");
        }

        // For "aaa.bbb.ccc" the bounds are 4 and 7, which selects "bbb"; with fewer than two dots,
        // substring throws.
        final int payloadStart = token.indexOf(".") + 1;
        final int payloadEnd = token.indexOf(".", payloadStart);
        final byte[] data = Base64Decoder.decode(token.substring(payloadStart, payloadEnd));
        final String json = new String(data, Charset.forName("UTF-8"));
        payload = new Gson().fromJson(json, UserInfo.class);
    }

    public final String getUserId() {
        return payload.getUserName();
    }
}
