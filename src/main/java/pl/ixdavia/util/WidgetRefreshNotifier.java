package pl.ixdavia.util;

import android.app.Application;
import android.content.Intent;

/**
 * Sends the pl.ixdavia.appwidget.REFRESH_VIEW broadcast when the tracker detects that the app was
 * left.
 */
final class WidgetRefreshNotifier implements Refreshable {

    final Application application;

    WidgetRefreshNotifier(Application application) {
        this.application = application;
    }

    @Override
    public void refresh() {
        Intent broadcastIntent = new Intent("pl.ixdavia.appwidget.REFRESH_VIEW");
        application.sendBroadcast(broadcastIntent);
    }
}
