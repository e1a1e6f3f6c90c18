/*
 * Passes the outcome of a shopping offers request to its ShoppingOffersLoader. A successful page
 * is merged first and then announced. A server error or an API error ends in the same notifyError
 * call, and the exception is dropped.
 */
package pl.ixdavia.my;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.MyAllegroShoppingResults;

final class ShoppingOffersCallback implements SuccessCallback<MyAllegroShoppingResults> {

    final ShoppingOffersLoader owner;

    ShoppingOffersCallback(ShoppingOffersLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MyAllegroShoppingResults result) {
        // Merging before notifying means listeners see the new elements and the updated
        // morePagesAvailable.
        owner.applyResults(result);
        owner.notifyPageLoaded(result);
    }

    @Override
    public void onServerError(ServerException e) {
        owner.notifyError();
    }

    @Override
    public void onApiError(AllegroApiException e) {
        owner.notifyError();
    }

}
