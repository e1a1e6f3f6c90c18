/*
 * Holds a category row's name label and check box, so CategoryAdapter binds them without repeated
 * lookups.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CategoryViewHolder {

    TextView title;
    CheckBox checkBox;
}
