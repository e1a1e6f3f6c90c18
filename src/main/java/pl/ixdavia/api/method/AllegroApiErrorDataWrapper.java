package pl.ixdavia.api.method;

import java.util.List;

import pl.ixdavia.api.exception.AllegroApiErrorData;

/**
 * Error body holding a list of errors, as Gson reads it.
 */
final class AllegroApiErrorDataWrapper {

    private List<AllegroApiErrorData> errors;

    List<AllegroApiErrorData> getErrors() {
        return errors;
    }
}
