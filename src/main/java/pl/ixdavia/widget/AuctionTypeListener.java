/*
 * Spinner listener of the widget configuration screen that writes the selected account type into
 * the screen's accType field, which the add button later saves; clearing the selection leaves the
 * last type in place.
 */
package pl.ixdavia.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the account type that the configuration screen's spinner selects.
 */
final class AuctionTypeListener implements AdapterView.OnItemSelectedListener {

    private final WidgetConfiguration configuration;

    AuctionTypeListener(WidgetConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        configuration.accType = configuration.getAccountType(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
