/*
 * Contract for turning text into a slug, implemented by IcuSlugifier.
 */
package com.dordarex.android.slug;

public interface Slugifier {
    String slugify(String str);
}
