package pl.ixdavia.api;

/**
 * Untyped callback of an API method.
 */
public interface ApiCallback extends SuccessCallback {
}
