package pl.ixdavia.android.common.base.error;

/**
 * An error answered by the API, with the message meant for the user.
 */
public interface ApiError {

    String getUserMessage();
}
