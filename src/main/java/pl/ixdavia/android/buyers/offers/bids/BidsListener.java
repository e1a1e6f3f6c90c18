/*
 * Callbacks through which BidsPresenter reports a loaded bid list, a server failure, or an API
 * failure, which arrives without its exception.
 */
package pl.ixdavia.android.buyers.offers.bids;

import java.util.List;

import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.UserBid;

public interface BidsListener {
    void onBidsLoaded(List<UserBid> bids);

    void onServerError(ServerException exception);

    void onGenericError();
}
