/*
 * Loads the two CVV field icons, a normal one and an error one, and installs them as the right
 * compound drawable of a text view, so the view's selected state decides which one shows.
 * loadIcons requests each icon URL through Picasso into targets kept by the ImageLoadBatch.
 * onAllLoaded then applies the bitmaps, waiting for the first pre-draw when the view has not been
 * laid out yet.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public final class CvvIconLoader implements BatchCallback
{
    /**
     * Keys are view states: state_selected maps to the error icon and 0 to the default icon, and
     * applyIcons reads the bitmaps back by these same keys.
     */
    private final static Map<Integer, IconResource> iconMap = new HashMap<Integer, IconResource>();

    static
    {
        iconMap.put(android.R.attr.state_selected, IconResource.CVV_FIELD_ERROR_ICON);
        iconMap.put(0, IconResource.CVV_FIELD_ICON);
    }

    public ImageLoadBatch iconLoader;

    private DrawableScaler iconResolver;
    TextView textView;

    public CvvIconLoader(Picasso picasso, DrawableScaler resolver, TextView textView, StaticContentUrlBuilder settings)
    {
        this.iconResolver = resolver;
        this.textView = textView;
        this.iconLoader = new ImageLoadBatch(picasso, iconMap, this, settings);
    }

    public void loadIcons()
    {
        ImageLoadBatch batch = this.iconLoader;
        for (Map.Entry<Integer, IconResource> entry : batch.targets.entrySet())
        {
            // Each target carries its map key, so the bitmap it receives can be matched to its
            // state.
            IndexedTarget target = new IndexedTarget(new BatchBitmapCallback(batch), entry.getKey().intValue());
            // Picasso keeps targets only weakly, so holding them in batch.pendingTargets stops them being
            // collected before loading ends.
            batch.pendingTargets.add(target);
            batch.picasso.load(batch.settings.buildStaticUrl(entry.getValue().getPath())).into(target);
        }
    }

    public void onAllLoaded(final Map<Integer, Bitmap> bitmaps)
    {
        if (this.textView.getWidth() > 0)
        {
            applyIcons(bitmaps);
        }
        else
        {
            // Waits for the layout pass so the icons can be sized to the view
            this.textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                public boolean onPreDraw()
                {
                    // Removes itself before applying the icons so they are applied only once;
                    // returning true lets the pending draw go ahead.
                    CvvIconLoader.this.textView.getViewTreeObserver().removeOnPreDrawListener(this);
                    CvvIconLoader.this.applyIcons(bitmaps);
                    return true;
                }
            });
        }
    }

    final void applyIcons(Map<Integer, Bitmap> bitmaps)
    {
        Drawable defaultDrawable = DrawableScaler.createScaledDrawable(this.textView, bitmaps.get(0), 0);
        // setCompoundDrawables draws with a drawable's current bounds, so the state list is given
        // the scaled default icon's bounds.
        Rect buttonSize = defaultDrawable.copyBounds();

        StateDrawableBuilder stateDrawableBuilder = new StateDrawableBuilder();

        stateDrawableBuilder.selectedDrawable = DrawableScaler.createScaledDrawable(this.textView, bitmaps.get(android.R.attr.state_selected), 0);
        stateDrawableBuilder.defaultDrawable = defaultDrawable;

        StateListDrawable buttonStateList = stateDrawableBuilder.build();

        buttonStateList.setBounds(buttonSize);

        Drawable[] drawables = this.textView.getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one, index 2.
        this.textView.setCompoundDrawables(drawables[0], drawables[1], buttonStateList, drawables[3]);
    }
}
