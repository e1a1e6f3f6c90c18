/*
 * Paged data source for recently viewed offers. reload reads them on a new thread.
 * RecentOffersUpdateTask then adds them and reports the page as loaded on this object's handler
 * thread.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.Context;
import android.os.Handler;

import pl.ixdavia.android.common.base.PagedDataSource;

public final class RecentOffersSection extends PagedDataSource {
    /**
     * Created with the object, so it binds to the Looper of the thread that constructs the
     * section. All UI updates are posted there.
     */
    final Handler handler = new Handler();

    public RecentOffersSection(Context context) {
        super(context);
    }

    @Override
    public void reload() {
        Runnable task = new RecentOffersLoadTask(this);
        new Thread(task).start();
    }

    @Override
    public void onData(Object data) {
        // data must be an OffersHolder, or this cast throws ClassCastException.
        OffersHolder holder = (OffersHolder) data;
        showOffers(holder);
    }

    public void showOffers(OffersHolder holder) {
        addElements(holder.getOffers());
    }

}
