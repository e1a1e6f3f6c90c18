/*
 * Callback that receives the non-null item behind a tapped section tile.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.support.annotation.NonNull;

public interface ItemClickListener<T> {
    void onItemClick(@NonNull T item);
}
