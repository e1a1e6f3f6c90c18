/*
 * Shared plumbing for the deprecated Apache HTTP clients. Subclasses call createClient, build a
 * request URL with buildUrl, read the body with readEntity, and must hand the client back to
 * releaseClient. Without a socket factory the client is an AndroidHttpClient with the system user
 * agent. With one, a DefaultHttpClient registers the factory for https on the given port.
 * Subclasses read the timeout field when they configure requests.
 */
package pl.ixdavia.common.http;

import android.net.http.AndroidHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;

import pl.ixdavia.common.CommonUtils;

@Deprecated
public abstract class BaseHttpClient {
  private final ParamEncoder urlEncoder;
  private final SSLSocketFactory sslSocketFactory;
  private final int port;
  protected int timeoutMillis;

  /**
   * Default setup: URL encoding through ParamEncoder and no custom socket factory, so createClient
   * returns an AndroidHttpClient.
   */
  public BaseHttpClient() {
    this.urlEncoder = new ParamEncoder();
    this.sslSocketFactory = null;
    this.port = 443;
    this.timeoutMillis = 10000;
  }

  private BaseHttpClient(ParamEncoder urlEncoder, SSLSocketFactory sslSocketFactory, int port) {
    this.urlEncoder = urlEncoder;
    this.sslSocketFactory = sslSocketFactory;
    this.port = port;
    this.timeoutMillis = 10000;
  }

  public BaseHttpClient(SSLSocketFactory sslSocketFactory, int port) {
    this(new ParamEncoder(), sslSocketFactory, port);
  }

  public final void setTimeout(int timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
  }

  protected final String buildUrl(String baseUrl, Map<String, String> params) {
    if (params != null && !params.isEmpty()) {
      StringBuilder sb = new StringBuilder(baseUrl);
      sb.append("?");
      for (Map.Entry<String, String> entry : params.entrySet()) {
        sb.append(entry.getKey());
        if (entry.getValue().length() > 0) {
          sb.append("=");
          sb.append(urlEncoder.encode(entry.getValue()));
        }
        sb.append("&");
      }
      sb.deleteCharAt(sb.length() - 1);
      return sb.toString();
    }
    return baseUrl;
  }

  /**
   * Closes the client as an AndroidHttpClient only when no socket factory is set, since only then
   * did createClient make one; otherwise shuts down its connection manager.
   */
  protected final void releaseClient(HttpClient httpClient) {
    if (sslSocketFactory == null) {
      ((AndroidHttpClient) httpClient).close();
    } else {
      httpClient.getConnectionManager().shutdown();
    }
  }

  protected final HttpClient createClient() {
    HttpClient httpClient;
    if (sslSocketFactory == null) {
      // Falls back to a fixed agent string when the http.agent property is unset.
      String property = System.getProperty("http.agent");
      String userAgent = property == null ? "android/0" : property;
      httpClient = AndroidHttpClient.newInstance(userAgent);
    } else {
      // The first DefaultHttpClient only supplies a connection manager and params; the https
      // scheme is registered on that manager before a second client is built from them.
      sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
      httpClient = new DefaultHttpClient();
      ClientConnectionManager conman = httpClient.getConnectionManager();
      conman.getSchemeRegistry().register(new Scheme("https", this.sslSocketFactory, this.port));
      httpClient = new DefaultHttpClient(conman, httpClient.getParams());
    }
    return httpClient;
  }

  protected final byte[] readEntity(HttpEntity httpEntity) {
    try {
      InputStream in;
      Header contentEncoding = httpEntity.getContentEncoding();
      // Gzip decoding applies only when the entity declares gzip content encoding.
      boolean gzipEnabled = contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding.getValue());
      if (gzipEnabled) {
        InputStream raw = httpEntity.getContent();
        try {
          in = new GZIPInputStream(raw);
        } catch (Throwable gzipFailure) {
          // The raw stream is closed if the gzip header cannot be read, since no wrapper would own
          // it.
          CommonUtils.closeQuietly(raw);
          throw gzipFailure;
        }
      } else {
        in = httpEntity.getContent();
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] tmpBytes = new byte[4096];
      try {
        int count;
        while ((count = in.read(tmpBytes)) >= 0) {
          // Checking the interrupt flag between reads lets a cancelled thread stop a long
          // download; the InterruptedException is rethrown unchecked.
          if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
          }
          bytes.write(tmpBytes, 0, count);
        }
      } finally {
        CommonUtils.closeQuietly(in);
      }
      return bytes.toByteArray();
    } catch (Throwable throwable) {
      // Any checked exception, such as IOException, escapes undeclared through sneakyThrow.
      throw sneakyThrow(throwable);
    }
  }

  protected static void applyCredentials(HttpRequest request, UsernamePasswordCredentials creds) {
    try {
      BasicScheme basicAuthScheme = new BasicScheme();
      // BasicScheme builds the Authorization header from the user name and password; a format
      // problem becomes IllegalArgumentException.
      final Header authHeader = basicAuthScheme.authenticate(creds, request);
      request.setHeader(authHeader);
    } catch (AuthenticationException exp) {
      throw new IllegalArgumentException("Invalid user credentials format", exp);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
