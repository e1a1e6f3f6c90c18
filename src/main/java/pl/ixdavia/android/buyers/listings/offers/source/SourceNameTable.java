package pl.ixdavia.android.buyers.listings.offers.source;

import android.support.annotation.NonNull;

import com.google.b.c.br;

import java.util.Map;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;

@Deprecated
final class SourceNameTable {
    // Source type -> string resource id of the source name.
    private static final Map<Integer, Integer> resIdsBySource;

    static {
        // Type 0 maps to 0, the value unknown types get in SourceInfoMapper; types 1 and 2 map to
        // their name strings.
        resIdsBySource = br.<Integer, Integer>AT().r(0, 0).r(1, Integer.valueOf(ListingResourceIds.SOURCE_TYPE_1_NAME)).r(2, Integer.valueOf(ListingResourceIds.SOURCE_TYPE_2_NAME)).AU();
    }

    @NonNull
    public static Map<Integer, Integer> getResIds() {
        return resIdsBySource;
    }
}
