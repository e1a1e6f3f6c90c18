package pl.ixdavia.cache;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.Collection;

import pl.ixdavia.android.buyers.home.sections.HomeOffersMapper;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.UpdateMode;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.exception.TokenProviderException;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.auth.AccountManager;

/**
 * In order to use it, pass a proper {@link SyncType} object.
 */
public class CacheUpdater {

    private static final String TAG = CacheUpdater.class.getSimpleName();

    private final Context context;
    private final AccountManager networkChecker;

    public CacheUpdater(final Context context) {
        this.context = context;
        this.networkChecker = new AccountManager(this.context);
    }

    /**
     * Refreshes local data.
     *
     * @param syncType type of data to refresh
     *
     * @return true if data was updated successfully
     */
    public final boolean refresh(final SyncType syncType) {
        boolean successful = true;

        // Sync types that need login return false without any request while no user is logged in.
        if ((syncType.requiresLogin() && !networkChecker.isLoggedIn())) {
            // skip if needs login, but not logged in.
            successful = false;

        } else {
            final InputMethod inputMethod = syncType.getInputMethod();
            // A new client is created on every refresh; nothing is shared between calls.
            final ApiClient apiClient = new ApiClientFactory().createApiClient(context);

            try {
                // executeBlocking waits on the calling thread, so call refresh off the main thread
                // or use refreshInBackground.
                final Object data = apiClient.executeBlocking(inputMethod);

                final Collection<TileOffer> offers = new HomeOffersMapper(syncType.getSectionType()).map(data);

                // Saving happens only after the request and mapping finished without throwing, so
                // a failed call leaves stored offers as they were.
                final TileOfferStore store = new TileOfferStore(context, syncType.getStoreKey());
                store.saveOffers(offers, UpdateMode.REPLACE);

            } catch (AllegroApiException | ServerException | TokenProviderException e) {
                CrashlyticsCore.getInstance().logException(e);
                successful = false;
            }
        }
        return successful;
    }

    /**
     * Static shorthand for starting update procedure in worker thread. If you wish to synchronize
     * in main thread instead, call {@link #refresh(SyncType)} directly instead.
     */
    public static void refreshInBackground(final Context context, final SyncType syncType) {
        // Each call starts its own thread, so refreshes can overlap, and the boolean result is
        // discarded.
        new CacheUpdateThread(context, syncType).start();
    }

    /** Starts the refresh in a worker thread; the same as refreshInBackground. */
    public static void start(final Context context, final SyncType syncType) {
        refreshInBackground(context, syncType);
    }
}
