package pl.ixdavia.common;

import java.io.IOException;

import pl.ixdavia.common.exception.ServiceError;
import pl.ixdavia.common.exception.ServiceException;
import pl.ixdavia.common.exception.json.JsonError;

/**
 * Told how the loading of a list of offers goes, and asked for the list's state views.
 */
public interface OffersQueryListener {

    void onLoadingStarted(OffersQuery offersQuery);

    void onLoadingFinished(OffersQuery offersQuery);

    void onError(OffersQuery offersQuery, JsonError jsonError);

    void onError(OffersQuery offersQuery, ServiceError serviceError);

    void onError(OffersQuery offersQuery, ServiceException e);

    void onError(OffersQuery offersQuery, IOException e);

    void onError(OffersQuery offersQuery, Exception e);

    ListStateFactory createListStateFactory();
}
