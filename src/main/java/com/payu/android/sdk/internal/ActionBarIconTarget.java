package com.payu.android.sdk.internal;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Interface to define App icon get from Picasso
 *
 */
public interface ActionBarIconTarget extends Target {

    /**
     * Shared do-nothing target. Pass it where no icon should be shown, so callers never need a
     * null check.
     */
    ActionBarIconTarget EMPTY = new EmptyActionBarTarget();

    /**
     * Prepares view for to have an app icon
     *
     * @param actionBar to be modified
     */
    void prepareActionBar(ActionBar actionBar);

    /**
     * Set the app icon to the action bar
     *
     * @param actionBar to be modified
     * @param logo icon to set
     */
    void setActionBarIcon(ActionBar actionBar, Drawable logo);

    /**
     * Tells Picasso to load icon from given path
     *
     * @param picasso instance of the app's picasso
     * @param path icon's path
     */
    void loadIcon(Picasso picasso, String path);

}
