package pl.ixdavia.search.filters;

import java.util.LinkedList;

/**
 * Picks the categories that an older results screen lists.
 */
public final class CategoryUtils {

    private CategoryUtils() {
    }

    /**
     * A new list with the first {@code max} categories other than {@code categoryId} itself (the
     * caller adds its own header and show-all rows to it).
     */
    public static LinkedList limit(final LinkedList categories, final String categoryId, final int max) {
        final LinkedList limited = new LinkedList();
        if (categories != null) {
            for (Object item : categories) {
                if (limited.size() == max) {
                    break;
                }
                if (!((ResultsCategoryItem) item).getId().equals(categoryId)) {
                    limited.add(item);
                }
            }
        }
        return limited;
    }
}
