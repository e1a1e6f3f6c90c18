/*
 * Carries, as public fields, the same four collaborators that ActionBarCustomizer takes in its
 * constructor, so they can be passed around together. The constructor only stores them and does no
 * null checks.
 */
package com.payu.android.sdk.internal;

import com.squareup.picasso.Picasso;

public final class ActionBarDependencies {

    public StaticContentUrlBuilder pathResolver;

    public Picasso picasso;

    public TitleViewFactory titleViewFactory;

    public ActionBarIconTarget actionBarTarget;

    public ActionBarDependencies(
            StaticContentUrlBuilder pathResolver,
            Picasso picasso,
            TitleViewFactory titleViewFactory,
            ActionBarIconTarget actionBarTarget
    ) {
        this.pathResolver = pathResolver;
        this.picasso = picasso;
        this.titleViewFactory = titleViewFactory;
        this.actionBarTarget = actionBarTarget;
    }
}
