/*
 * Builds a fixed map from source type codes to name string resource ids once, at class load, and
 * exposes it through a static getter.
 */
package pl.ixdavia.android.buyers.listings.offers.source;

import com.google.common.collect.ImmutableMap;
import android.support.annotation.NonNull;


import java.util.Map;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;

@Deprecated
final class SourceNameTable {
    // Source type -> string resource id of the source name.
    private static final Map<Integer, Integer> resIdsBySource;

    static {
        resIdsBySource = ImmutableMap.<Integer, Integer>builder().put(0, 0).put(1, Integer.valueOf(ListingResourceIds.SOURCE_TYPE_1_NAME)).put(2, Integer.valueOf(ListingResourceIds.SOURCE_TYPE_2_NAME)).build();
    }

    @NonNull
    public static Map<Integer, Integer> getResIds() {
        // Hands out the ImmutableMap itself, so any attempt by a caller to modify it throws.
        return resIdsBySource;
    }
}
