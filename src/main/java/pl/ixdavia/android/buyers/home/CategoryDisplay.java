/*
 * Describes a home category by a string title resource, a drawable icon resource and a non-null
 * category identifier.
 */
package pl.ixdavia.android.buyers.home;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public interface CategoryDisplay {

    @StringRes
    int getTitleRes();

    @DrawableRes
    int getIconRes();

    @NonNull
    String getCategoryId();
}
