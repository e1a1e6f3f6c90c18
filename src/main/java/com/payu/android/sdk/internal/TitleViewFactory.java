/*
 * Makes the view that ActionBarCustomizer shows as the action bar title.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.view.View;

public interface TitleViewFactory {
    View createTitleView(Context context, CharSequence title);
}
