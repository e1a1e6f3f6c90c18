/*
 * Sends card details to the token endpoint and parses the answer into a TokenResponse. The HTTP
 * client is created in the constructor, so the SSL setting in force at construction applies to the
 * request. perform builds a JSON request, posts it form-encoded, and stores the parsed reply,
 * which callers read through getResponse after execute returns. A reply whose status is not
 * success becomes an ApiException carrying the status code and literal.
 */
package pl.ixdavia.auth.payu;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pl.ixdavia.auth.ApiException;
import pl.ixdavia.auth.payu.model.CardData;
import pl.ixdavia.auth.payu.model.TokenResponse;
import pl.ixdavia.common.http.HttpException;
import pl.ixdavia.common.http.HttpPostClient;

public class TokenRequest extends BaseApiTask {
    private final HttpPostClient httpClient;
    private final String sender;
    private final CardData card;
    /**
     * Null until perform parses a reply; a failure reply is also stored here before the exception
     * is thrown, so callers can still inspect it.
     */
    private TokenResponse response;
    private final boolean agreement;
    private static final String TAG = TokenRequest.class.getSimpleName();

    public TokenRequest(Context ctx, String sender, CardData card, boolean isAgreement) {
        super(ctx);
        this.sender = sender;
        this.card = card;
        this.agreement = isAgreement;
        this.httpClient = this.createHttpClient();
    }

    /**
     * SneakyThrows lets ApiException and the checked exceptions from posting leave perform, which
     * declares none; execute declares them for callers.
     */
    @Override
    @SneakyThrows
    protected final void perform() {
        try {
            JSONObject params = new JSONObject();
            params.put("request", "TokenCreateRequest");
            params.put("sender", this.sender);

            JSONObject cardData = new JSONObject();
            cardData.put("number", this.card.getNumber());
            cardData.put("cvv", this.card.getCvv());
            cardData.put("expirationMonth", this.card.getExpirationMonth());
            cardData.put("expirationYear", this.card.getExpirationYear());

            JSONObject mainBody = new JSONObject();
            mainBody.put("card", cardData);
            mainBody.put("agreement", this.agreement);
            params.put("data", mainBody);

            // The whole JSON request travels as the value of one form field named data, which
            // UrlEncodedFormEntity URL-encodes.
            List<NameValuePair> pairs = Collections.singletonList(new BasicNameValuePair("data", params.toString()));
            UrlEncodedFormEntity encodedRequest = new UrlEncodedFormEntity(pairs);
            String url = this.buildUrl(ApiVersion.V2.getValue(), "token/token.json");
            Map<String, String> headers = Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");

            byte[] responseBytes = this.httpClient.post(url, null, encodedRequest, headers);
            // Decoded with the platform default charset.
            String responseStr = new String(responseBytes);
            JSONObject jsonChannelResponse = new JSONObject(responseStr);
            this.response = new TokenResponse(jsonChannelResponse);
            if (!this.response.isSuccess()) {
                throw new ApiException(this.response.getStatus().getCode(), this.response.getStatus().getCodeLiteral());
            }
        } catch (JSONException e) {
            // Malformed JSON, or a reply without the required status fields, is reported as
            // HttpException.
            throw new HttpException(e);
        }
    }

    public final TokenResponse getResponse() {
        return this.response;
    }
}
