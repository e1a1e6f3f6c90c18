/*
 * Checked exception for HTTP failures, carrying either a cause or a message.
 */
package pl.ixdavia.common.http;

@Deprecated
public class HttpException extends Exception {

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

}
