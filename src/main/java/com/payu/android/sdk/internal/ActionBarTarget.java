/*
 * Adapts Picasso image loading to an Android action bar. Each Picasso callback (placeholder,
 * loaded bitmap or error drawable) is passed to setActionBarIcon together with the stored
 * ActionBar. createFor chooses the concrete subclass from the running API level, and that subclass
 * decides how setActionBarIcon applies the drawable.
 */
package com.payu.android.sdk.internal;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.google.common.collect.Range;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

@TargetApi(14)
public abstract class ActionBarTarget implements ActionBarIconTarget, Target {

    private static final String TAG = ActionBarTarget.class.getSimpleName();
    final Resources resources;
    private final ActionBar actionBar;

    ActionBarTarget(ActionBar actionBar, Resources resources) {
        this.actionBar = actionBar;
        this.resources = resources;
    }

    public static ActionBarIconTarget createFor(Activity activity) {
        // API 21 (Lollipop) and above get HomeUpActionBarTarget. API 14 up to, but not including,
        // 21 get LogoActionBarTarget; for example, SDK_INT 19 falls inside closedOpen(14, 21).
        if (Range.atLeast(Build.VERSION_CODES.LOLLIPOP).contains(Build.VERSION.SDK_INT)) {
            return new HomeUpActionBarTarget(activity.getActionBar(), activity.getResources());
        } else if (Range.closedOpen(Build.VERSION_CODES.ICE_CREAM_SANDWICH, Build.VERSION_CODES.LOLLIPOP).contains(Build.VERSION.SDK_INT)) {
            return new LogoActionBarTarget(activity.getActionBar(), activity.getResources());
        } else {
            // Below API 14 there is no ActionBar-backed target, so the EMPTY constant is returned
            // instead.
            return EMPTY;
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        setActionBarIcon(actionBar, errorDrawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        new StringBuilder("onBitmapLoaded ").append(from.toString());
        // The bitmap is wrapped with the stored Resources so the drawable is sized for the screen
        // density.
        Drawable drawable = new BitmapDrawable(resources,bitmap);
        setActionBarIcon(actionBar, drawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        setActionBarIcon(actionBar, placeHolderDrawable);

    }

}
