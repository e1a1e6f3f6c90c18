/*
 * Sends a POST with optional query parameters, headers and body through the client that
 * BaseHttpClient builds, and returns the body bytes of a 200 reply. executePost creates a client,
 * builds and configures the request, executes it, and releases the client in finally whether or
 * not it succeeded. Non-200 replies become HttpResponseException, except that a 301 or 302 with
 * redirects left is retried at its Content-Location. Checked exceptions leave undeclared through
 * sneakyThrow.
 */
package pl.ixdavia.common.http;

import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@Deprecated
public class HttpPostClient extends BaseHttpClient {

  private static final String TAG = HttpPostClient.class.getSimpleName();

  public HttpPostClient() {
  }

  public HttpPostClient(SSLSocketFactory sslSocketFactory) {
    super(sslSocketFactory, 443);
  }

  public final byte[] post(String requestedUrl, Map<String, String> urlParams, HttpEntity httpEntity, Map<String, String> headers) {
    // The public entry passes no credentials, zero redirects and gzip on, so a 301 or 302 reply is
    // thrown rather than followed.
    return executePost(requestedUrl, urlParams, httpEntity, null, headers, timeoutMillis, 0, true);
  }

  private byte[] executePost(String requestedUrl, Map<String, String> urlParams, HttpEntity httpEntity, UsernamePasswordCredentials creds, Map<String, String> headers, int timeoutMillis, int maxRedirects, boolean gzipEnabled) {
    try {
      HttpClient httpClient = createClient();
      byte[] buffer;
      try {
        HttpPost httpPostMethod = new HttpPost(buildUrl(requestedUrl, urlParams));
        setHeaders(httpPostMethod, headers);
        new StringBuilder().append("post: ").append(httpPostMethod.getURI());
        // The per-call timeout is also stored in the shared field, so it persists for later calls
        // on this client.
        this.timeoutMillis = timeoutMillis;
        HttpParams httpParams = httpPostMethod.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
        httpPostMethod.setEntity(httpEntity);
        if (gzipEnabled) {
          // Asks for a gzip body; readEntity decompresses it when the reply says so.
          httpPostMethod.setHeader("Accept-Encoding", "gzip");
        }
        if (creds != null) {
          applyCredentials(httpPostMethod, creds);
        }
        HttpResponse httpResponse = httpClient.execute(httpPostMethod);
        HttpEntity httpResponseEntity = httpResponse.getEntity();
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        if (statusCode == 200) {
          buffer = readEntity(httpResponseEntity);
        } else {
          HttpResponseException httpResponseException =
          new HttpResponseException(statusCode, httpResponse.getStatusLine().getReasonPhrase());
          if (httpResponseException.isRedirect() && maxRedirects > 0) {
            Header[] contentLocationHeader = httpResponse.getHeaders("Content-Location");
            if (contentLocationHeader != null && contentLocationHeader.length > 0) {
              String theLocation = contentLocationHeader[0].getValue();
              // Each hop decrements maxRedirects and reuses the same entity, params and headers,
              // and the query params are appended again to the new location.
              return executePost(theLocation, urlParams, httpEntity, creds, headers, timeoutMillis,
              maxRedirects - 1, gzipEnabled);
            }
            // A redirect without a location cannot be followed and fails as MalformedURLException.
            throw new MalformedURLException("HTTP redirect returned no Content-Location header");
          }
          throw httpResponseException;
        }
      } finally {
        // A nested redirect call creates and releases its own client; this finally releases the
        // outer one after the inner call returns.
        releaseClient(httpClient);
      }
      return buffer;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Each map entry replaces any header of the same name; a null map adds none.
   */
  private static void setHeaders(HttpPost httpPostMethod, Map<String, String> headers) {
    if (headers != null) {
      Iterator<String> iterator = headers.keySet().iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = headers.get(key);
        httpPostMethod.setHeader(key, value);
      }
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
