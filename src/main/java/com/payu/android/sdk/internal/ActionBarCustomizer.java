/*
 * Styles an activity's action bar. It switches the bar to a custom view, hides the built-in title
 * and sets a fixed background color. It then hands the bar to an ActionBarIconTarget, which
 * prepares the bar and loads the icon through Picasso from a URL that StaticContentUrlBuilder
 * builds from the icon path. Last, it shows the activity's current title in a view made by
 * TitleViewFactory.
 */
package com.payu.android.sdk.internal;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

@TargetApi(value = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActionBarCustomizer implements ViewInitializer<Activity> {

    private static final String TAG = ActionBarCustomizer.class
            .getSimpleName();
    private final StaticContentUrlBuilder pathResolver;
    private final Picasso picasso;
    private final TitleViewFactory titleViewFactory;
    private final ActionBarIconTarget actionBarTarget;

    public ActionBarCustomizer(
            StaticContentUrlBuilder pathResolver,
            Picasso picasso,
            TitleViewFactory titleViewFactory,
            ActionBarIconTarget actionBarTarget
    ) {
        this.picasso = picasso;
        this.pathResolver = pathResolver;
        this.titleViewFactory = titleViewFactory;
        this.actionBarTarget = actionBarTarget;
    }

    /**
     * Precondition: the activity must have an action bar, because the result of getActionBar is
     * used with no null check.
     */
    @Override
    public final void initialize(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(0xFFA6C307));
        // The target prepares the bar before the load starts, because Picasso can hand the
        // placeholder or a cached image to the target during the loadIcon call itself.
        actionBarTarget.prepareActionBar(actionBar);
        String source = pathResolver.buildStaticUrl(IconResource.ACTION_BAR_ICON.getPath());
        actionBarTarget.loadIcon(picasso, source);
        // The title view fills the whole custom view area in both directions.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        actionBar.setCustomView(
                this.titleViewFactory.createTitleView(activity, activity.getTitle()), layoutParams
        );
    }

}
