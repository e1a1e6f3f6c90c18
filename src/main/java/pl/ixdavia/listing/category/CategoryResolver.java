package pl.ixdavia.listing.category;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cz.aukro.R;

import pl.ixdavia.android.common.base.categories.CategoryItem;

/**
 * Reads the category of a web listing link: its last path segment is the category's name and id,
 * as in /category/mobile-phones-165. A link without an id gives all categories.
 */
public final class CategoryResolver {

    private static final Pattern NAME_AND_ID = Pattern.compile("^(.*?)-?([0-9]+)$");

    private final Context context;

    public CategoryResolver(Context context) {
        this.context = context;
    }

    @NonNull
    public CategoryItem resolve(@NonNull Uri data) {
        List<String> segments = data.getPathSegments();
        if (!segments.isEmpty()) {
            Matcher matcher = NAME_AND_ID.matcher(segments.get(segments.size() - 1));
            if (matcher.matches()) {
                return new CategoryItem(matcher.group(2), matcher.group(1).replace('-', ' '), false);
            }
        }
        return new CategoryItem("0", context.getString(R.string.ls_all_categories), false);
    }
}
