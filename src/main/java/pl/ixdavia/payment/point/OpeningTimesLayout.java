/*
 * A TableLayout listing a pickup point's opening hours, one row per weekday from Monday to Sunday.
 * setOpeningTimes clears any earlier rows and adds seven fresh ones, each inflated from
 * point_opening_time; openingTime itself must be non-null.
 */
package pl.ixdavia.payment.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.api.model.OpenTimeInfo;
import pl.ixdavia.api.model.PickupPointOpeningTimes;

public class OpeningTimesLayout extends TableLayout {

    @SuppressWarnings("unused")
    public OpeningTimesLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public OpeningTimesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOpeningTimes(PickupPointOpeningTimes openingTime) {
        // Clearing first lets the method be called again for another point without rows piling up.
        removeAllViews();
        addDayRow(openingTime.getMonday(), R.string.monday);
        addDayRow(openingTime.getTuesday(), R.string.tuesday);
        addDayRow(openingTime.getWednesday(), R.string.wednesday);
        addDayRow(openingTime.getThursday(), R.string.thursday);
        addDayRow(openingTime.getFriday(), R.string.friday);
        addDayRow(openingTime.getSaturday(), R.string.saturday);
        addDayRow(openingTime.getSunday(), R.string.sunday);
    }

    private void addDayRow(final OpenTimeInfo dayOpeningTime, final int dayLabel) {
        TableRow row = (TableRow) View.inflate(getContext(), R.layout.point_opening_time, null);
        TextView dayLabelView = (TextView) row.findViewById(R.id.point_opening_day);
        TextView dayTimeView = (TextView) row.findViewById(R.id.point_opening_time);

        StringBuilder timeRange = new StringBuilder();
        // A day with no OpenTimeInfo shows the closed text. Otherwise from and to are joined with
        // a hyphen, so 9:00 and 17:00 give 9:00-17:00.
        if (dayOpeningTime != null) {
            timeRange.append(dayOpeningTime.getFrom()).append("-").append(dayOpeningTime.getTo());
        } else {
            timeRange.append(getResources().getString(R.string.closed));
        }

        // setText with an int resolves it as a string resource id.
        dayLabelView.setText(dayLabel);
        dayTimeView.setText(timeRange.toString());
        addView(row);
    }
}
