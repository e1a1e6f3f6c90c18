/*
 * Activity that shows the rate layout with a positive and a negative button, each wired to a
 * listener that is given this activity. onCreate builds RateManager and MarketOpener before it
 * wires the listeners, so finishDialog, which calls rateTracker.openStorePage() and then finishes
 * the activity, finds rateTracker set. onStart records a screen view, and onStop flushes analytics
 * before the activity stops.
 */
package pl.ixdavia.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsManager;

public class RateDialog extends AppCompatActivity {
    private Button positiveButton;
    private Button negativeButton;

    RateManager rateController;
    MarketOpener rateTracker;

    static void finishDialog(RateDialog dialog) {
        dialog.rateTracker.openStorePage();
        dialog.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dialog);
        rateController = new RateManager(this);
        rateTracker = new MarketOpener(this);
        positiveButton = (Button) findViewById(R.id.positiveRateButton);
        positiveButton.setOnClickListener(new RateClickListener(this));
        negativeButton = (Button) findViewById(R.id.negativeRateButton);
        negativeButton.setOnClickListener(new DenyClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().trackScreen("/RateDialog");
    }

    @Override
    protected void onStop() {
        AnalyticsManager.getInstance().flushAll();

        super.onStop();
    }

}
