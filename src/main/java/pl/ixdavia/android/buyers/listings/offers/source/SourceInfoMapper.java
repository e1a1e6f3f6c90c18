/*
 * Converts an API Source into a SourceInfo, keeping its URL and resolving its type code to a name
 * resource id through the static table.
 */
package pl.ixdavia.android.buyers.listings.offers.source;


import com.google.common.base.Optional;
import java.util.Map;

import pl.ixdavia.api.model.Source;

public final class SourceInfoMapper {
    private SourceNameTable table;

    public SourceInfoMapper() {
        this(new SourceNameTable());
    }

    private SourceInfoMapper(SourceNameTable table) {
        this.table = table;
    }

    /**
     * Example: type 2 gives SOURCE_TYPE_2_NAME, type 0 maps to 0, and type 9 misses containsKey
     * and also gives 0.
     */
    public final SourceInfo toSourceInfo(Source source) {
        int type = source.getType();
        Map map;

        // Unknown source types get no name resource (0).
        return new SourceInfo(source.getUrl(), (map = SourceNameTable.getResIds()).containsKey(Integer.valueOf(type)) ? ((Integer)Optional.fromNullable(map.get(Integer.valueOf(type))).or(Integer.valueOf(0))).intValue() : 0);
    }
}
