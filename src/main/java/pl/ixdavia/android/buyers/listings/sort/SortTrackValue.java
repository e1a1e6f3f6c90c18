/*
 * Wraps a possibly null sort so it can be serialised to JSON as a tracking value. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package pl.ixdavia.android.buyers.listings.sort;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.api.model.Sort;

@Keep
public class SortTrackValue {

    private final Sort sort;

    private SortTrackValue(@Nullable final Sort sort) {
        this.sort = sort;
    }

    @NonNull
    public static SortTrackValue from(@Nullable final Sort sort) {
        return new SortTrackValue(sort);
    }
}
