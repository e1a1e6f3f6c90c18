/*
 * A Google Maps MapView that remembers whether any touch event has reached it, which callers can
 * read through isUserInteracted. The flag is set on the first dispatched touch and never cleared.
 */
package pl.ixdavia.payment.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class UserInteractionCheckingMapView extends MapView {

    private boolean userInteracted;

    @SuppressWarnings("unused")
    public UserInteractionCheckingMapView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public UserInteractionCheckingMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public UserInteractionCheckingMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public UserInteractionCheckingMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is set before dispatch, so even events the map does not consume count as
        // interaction.
        userInteracted = true;
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isUserInteracted() {
        return userInteracted;
    }

}
