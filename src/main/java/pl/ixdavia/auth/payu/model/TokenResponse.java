/*
 * Parses a token reply into an optional data part and a required status part. A missing status
 * object throws JSONException, and success means statusCode matches SUCCESS exactly, case
 * included.
 */
package pl.ixdavia.auth.payu.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenResponse {
    private final TokenData data;
    private final ResponseStatus status;

    public TokenResponse(JSONObject object) throws JSONException {
        this.data = new TokenData(object.optJSONObject("data"));
        this.status = new ResponseStatus(object.getJSONObject("status"));
    }

    public final boolean isSuccess() {
        return "SUCCESS".equals(this.status.getStatusCode());
    }

    public final TokenData getData() {
        return this.data;
    }

    public final ResponseStatus getStatus() {
        return this.status;
    }
}
