/*
 * Unchecked exception that wraps a cause together with the AppInfo it came from.
 */
package pl.ixdavia.android.common.base;

final class WrappedException extends RuntimeException {

    final AppInfo source;

    public WrappedException(AppInfo source, Exception cause) {
        super(cause);
        this.source = source;
    }
}
