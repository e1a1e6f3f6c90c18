/*
 * Turns a shipment's maximum fulfillment time in hours into localized text: hours up to 48, whole
 * days rounded up beyond that.
 */
package pl.ixdavia.android.buyers.offers.shipment;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.model.ShipmentFulfillment;

public final class FulfillmentTimeFormatter {

    private final Resources resources;

    public FulfillmentTimeFormatter(@NonNull Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    public final String format(@NonNull ShipmentFulfillment time) {
        String result;
        int maxHours = time.getMaxHours();
        // Zero hours gives an empty string.
        if (maxHours == 0) {
            result = "";
        } else if (maxHours <= 48) {
            result = resources.getString(StringRes.fulfillment_time_hours, maxHours);
        } else {
            // Divides as a double so the ceiling rounds up: 49 hours gives 2.04, then 3 days,
            // while 72 hours gives exactly 3.
            int days = (int) Math.ceil(maxHours / 24.0);
            result = resources.getString(StringRes.fulfillment_time_days, days);
        }
        return result;
    }
}
