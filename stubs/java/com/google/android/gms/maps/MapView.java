// Stand-in for Google Play services' MapView (not served here): a plain area that draws the
// markers of its GoogleMap as dots and passes taps to it; no map tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
        paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
    }

    public final GoogleMap getMap() {
        return map;
    }

    /**
     * The lifecycle methods do nothing here, so the map works without them, while Play services'
     * MapView needs each of these calls forwarded from its activity or fragment.
     */
    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onLowMemory() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    void postCameraChange() {
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                map.notifyCameraChange();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postCameraChange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch is read, as a tap; drags and pinches never move the camera,
        // unlike Play services' map gestures.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tap((int) event.getX(), (int) event.getY(), (int) (16 * getResources().getDisplayMetrics().density));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            Point p = map.getProjection().toScreenLocation(marker.getPosition());
            canvas.drawCircle(p.x, p.y, radius, paint);
        }
    }
}
