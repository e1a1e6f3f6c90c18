/*
 * Composes a title from an optional query, a category, a subtitle and a suffix, all set through
 * chained with-methods before build. With no query the title is the prefix followed by the
 * category part. With a query it is the query, then " - " and the category part. A category counts
 * only if its id is non-null and not "0" and its name is not empty.
 */
package pl.ixdavia.android.buyers.listings.link.title;

import android.text.TextUtils;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class TitleBuilder {

    private final String titlePart;
    private final String suffix;
    private CategoryItem category;
    private String subtitle;
    private String query;

    TitleBuilder(String titlePart, String suffix) {
        this.titlePart = titlePart;
        this.suffix = suffix;
    }

    public final TitleBuilder withQuery(String query) {
        this.query = query;
        return this;
    }

    public final TitleBuilder withCategory(CategoryItem category) {
        this.category = category;
        return this;
    }

    public final TitleBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final String build() {
        StringBuilder title = new StringBuilder();
        // With query "bike", subtitle "Sports", category "Bikes" and suffix "S" the result is
        // "bike - Sports - Bikes\nS". With no query and prefix "P: " it is "P: Sports - Bikes\nS".
        if (TextUtils.isEmpty(query)) {
            appendCategory(title, titlePart);
        } else {
            title.append(query);
            appendCategory(title, " - ");
        }
        // The suffix goes only on a non-empty title, so no query plus no valid category gives an
        // empty string.
        if (suffix != null && title.length() > 0) {
            title.append("\n").append(suffix);
        }
        return title.toString();
    }

    private TitleBuilder appendCategory(StringBuilder title, String prefix) {
        if (category != null && category.getId() != null &&
                !"0".equals(category.getId()) && !TextUtils.isEmpty(category.getName())) {
            if (prefix != null) {
                title.append(prefix);
            }
            if (!TextUtils.isEmpty(subtitle)) {
                title.append(subtitle).append(" - ");
            }
            title.append(category.getName());
        }
        return this;
    }
}
