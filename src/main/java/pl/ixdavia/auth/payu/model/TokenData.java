/*
 * Holds the token, mask and type from a reply's data object. A null object, which TokenResponse
 * passes when the reply has no data, leaves all three null; an object that is present but lacks a
 * field throws JSONException.
 */
package pl.ixdavia.auth.payu.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenData {
    private final String token;
    private final String mask;
    private final String type;

    public TokenData(JSONObject object) throws JSONException {
        if (object != null) {
            this.token = object.getString("token");
            this.mask = object.getString("mask");
            this.type = object.getString("type");
        } else {
            this.token = null;
            this.mask = null;
            this.type = null;
        }
    }

    public final String getToken() {
        return this.token;
    }

    public final String getMask() {
        return this.mask;
    }

    public final String getType() {
        return this.type;
    }
}
