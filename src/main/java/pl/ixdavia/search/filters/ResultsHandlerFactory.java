package pl.ixdavia.search.filters;

import android.os.Handler;

import pl.ixdavia.helper.DataReadyListener;
import pl.ixdavia.helper.SearchDataEvent;

/**
 * Hands the helper's "search data ready" on to the results screen, on the screen's UI thread.
 */
public final class ResultsHandlerFactory {

    private final DataReadyListener listener;
    private final Handler handler;

    public ResultsHandlerFactory(final DataReadyListener listener, final Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public void dataReady(final SearchDataEvent data, final boolean categoryChanged) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataReady(data, categoryChanged);
            }
        });
    }
}
