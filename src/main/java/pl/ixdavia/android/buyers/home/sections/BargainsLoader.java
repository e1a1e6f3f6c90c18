/*
 * Loads one home section's offers. refresh tells each listener onRefresh and then runs the API
 * method. The method reports back to this loader, because the constructor registers it as the
 * callback. onSuccess hands the result to a BargainsResultTask on a new thread, which maps it,
 * stores it and posts a ListenersNotifier to the handler. API and server errors go straight to
 * each listener's onError. The fields are package-private so those task classes can read them.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.home.bargains.BargainsCategoriesStore;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.tile.OfferStore;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.ObservableMethod;
import pl.ixdavia.api.model.BargainsResults;

public final class BargainsLoader implements SuccessCallback {

    List<SectionListener> listeners = new ArrayList<>();
    OfferStore<TileOffer> offersStore;
    final ObservableMethod method;
    final Handler handler;
    ApiClient apiClient;
    HomeOffersMapper converter;
    BargainsCategoriesStore recentStore;
    private HomeSection source;
    private Object lastResult;

    private BargainsLoader(Context context, OfferStore<TileOffer> store, ObservableMethod method,
                           Handler handler, ApiClient apiClient, HomeOffersMapper converter) {
        offersStore = store;
        this.method = method;
        this.handler = handler;
        this.apiClient = apiClient;
        this.converter = converter;
        recentStore = new BargainsCategoriesStore(context);
        // Registers this loader as the method's callback, so every executed call, including a
        // retry made by BargainsResultTask, comes back to onSuccess or one of the error methods.
        this.method.setCallback(this);
    }

    public BargainsLoader(Context context, OfferStore<TileOffer> store, ObservableMethod method, HomeSection source) {
        // The no-argument Handler binds to the Looper of the calling thread, so the later listener
        // notifications run on that thread.
        this(context, store, method, new Handler(), new ApiClientFactory().createApiClient(context), new HomeOffersMapper(source));
        // source is set only after the private constructor returns, so it is null when only that
        // constructor has run, and isBargainsEmpty then returns false.
        this.source = source;
    }

    public void addListener(SectionListener listener) {
        listeners.add(listener);
    }

    public List<TileOffer> getOffers() {
        return offersStore.getOffers();
    }

    public void refresh() {
        for (SectionListener listener : listeners) {
            listener.onRefresh();
        }
        apiClient.execute(method);
    }

    @Override
    public void onSuccess(Object data) {
        lastResult = data;
        Runnable task = new BargainsResultTask(BargainsLoader.this, data);
        // Each success starts its own thread, so mapping and storing stay off the handler's
        // thread.
        new Thread(task).start();
    }

    @Override
    public void onApiError(AllegroApiException exception) {
        for (SectionListener listener : listeners) {
            listener.onError(exception);
        }
    }

    @Override
    public void onServerError(ServerException exception) {
        for (SectionListener listener : listeners) {
            listener.onError(exception);
        }
    }

    /**
     * Returns true only when the section is BARGAINS, the result has no bargains and some
     * categories are saved. For BARGAINS, data must be a BargainsResults, or the cast throws
     * ClassCastException.
     */
    final boolean isBargainsEmpty(Object data) {
        return source != null && (source == HomeSection.BARGAINS
                && ((BargainsResults)data).getBargains().isEmpty()
                && !recentStore.getSavedCategories().isEmpty());
    }
}
