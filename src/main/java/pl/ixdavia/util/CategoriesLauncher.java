/*
 * Starts CategoriesActivity with a URI whose authority is "categoriesWithRoot" when a category is
 * given and "categories" when it is null; only the first case also carries the category as the
 * "rootCategory" extra.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.categories.CategoriesActivity;

public final class CategoriesLauncher {
    public static void openCategories(Activity activity, CategoryItem category) {
        Intent intent = new Intent(activity, CategoriesActivity.class);
        Uri uri =
                new Uri.Builder()
                        .scheme("pl.ixdavia://")
                        .authority(category != null ? "categoriesWithRoot"
                                : "categories").build();
        if (category != null) {
            // The cast works only if the runtime CategoryItem is Parcelable; otherwise it throws
            // ClassCastException.
            intent.putExtra("rootCategory", (Parcelable) category);
        }
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
