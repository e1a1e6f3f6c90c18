package pl.ixdavia.android.common.base.error;

import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.exception.AllegroApiException;

/**
 * The API error wrapper under the name that error handlers use.
 */
public final class ApiErrorMessage extends ApiErrorWrapper {

    public ApiErrorMessage(final AllegroApiException exception) {
        super(exception);
    }
}
