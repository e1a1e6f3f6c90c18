/*
 * HttpException carrying the HTTP status code, used to tell redirects 301 and 302 apart from other
 * failures.
 */
package pl.ixdavia.common.http;

@Deprecated
public final class HttpResponseException extends HttpException {

    private final int responseCode;

    public HttpResponseException(int responseCode, String reasonPhrase) {
        super(reasonPhrase);
        this.responseCode = responseCode;
    }

    public final boolean isRedirect() {
        return responseCode == 301 || responseCode == 302;
    }
}
