/*
 * Receives how an answer ended: sent, rejected by local checks before sending, or failed with an
 * API or server error.
 */
package pl.ixdavia.android.buyers.contests;

import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

public interface ContestAnswerListener {
    void onAnswerSubmitted();

    void onValidationError(ContestValidationException e);

    void onApiError(AllegroApiException e);

    void onServerError(ServerException e);
}
