/*
 * Dialog callback that opens the home screen as a new task, then finishes the OfferActivity held
 * by the given OfferIntentHandler.
 */
package pl.ixdavia.offer;

import android.app.Activity;

import pl.ixdavia.util.Navigator;

final class FinishActivityTask implements Runnable {

    final OfferIntentHandler parser;

    FinishActivityTask(final OfferIntentHandler offerActivity) {
        parser = offerActivity;
    }

    @Override
    public final void run() {
        final Activity activity = this.parser.activity;
        Navigator.startHomeNewTask(activity);
        activity.finish();
    }
}
