package pl.ixdavia.appwidget.services;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Serves the rows of the account widget's offer list.
 */
public final class AppWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(final Intent intent) {
        return new OfferRemoteViewsFactory(getApplicationContext(), intent);
    }
}
