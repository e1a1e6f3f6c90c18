/*
 * Wraps an AllegroApiException as an app error, keeping only its first error data entry and
 * exposing checks against fixed error codes along with the user message.
 */
package pl.ixdavia.android.common.base.util;

import com.google.common.base.Preconditions;

import pl.ixdavia.api.exception.AllegroApiErrorData;
import pl.ixdavia.android.common.base.error.ApiError;
import pl.ixdavia.android.common.base.error.UserError;
import pl.ixdavia.api.exception.AllegroApiException;

public class ApiErrorWrapper implements ApiError, UserError {
    private final AllegroApiErrorData errorData;

    public ApiErrorWrapper(AllegroApiException exception) {
        Preconditions.checkNotNull(exception);
        // Only the first entry is kept; an empty list makes get(0) throw.
        errorData = exception.getApiErrorDataList().get(0);
    }

    public final boolean isCode7200() {
        // Calling equals on the literal makes a null code give false instead of throwing.
        return "7200".equals(errorData.getCode());
    }

    public final boolean isCode7300() {
        return "7300".equals(errorData.getCode());
    }

    public final boolean isCode7603() {
        return "7603".equals(errorData.getCode());
    }

    public final boolean isCode7702() {
        return "7702".equals(errorData.getCode());
    }

    public final boolean isCode7703() {
        return "7703".equals(errorData.getCode());
    }

    public final boolean isCode9001() {
        return "9001".equals(errorData.getCode());
    }

    public final String getUserMessage() {
        return errorData.getUserMessage();
    }
}
