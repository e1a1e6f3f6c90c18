/*
 * Reads the three status strings from a reply's status object. getString throws JSONException when
 * any of them is missing. TokenResponse tests statusCode, and ApiException receives code and
 * codeLiteral.
 */
package pl.ixdavia.auth.payu.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseStatus {
    private final String statusCode;
    private final String codeLiteral;
    private final String code;

    public ResponseStatus(JSONObject object) throws JSONException {
        this.statusCode = object.getString("statusCode");
        this.codeLiteral = object.getString("codeLiteral");
        this.code = object.getString("code");
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getCodeLiteral() {
        return this.codeLiteral;
    }

    public final String getCode() {
        return this.code;
    }
}
