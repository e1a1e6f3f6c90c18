/*
 * Checks the provided slugifier on Polish text: letters lose diacritics and case, separators and
 * punctuation collapse to single hyphens, trailing ones vanish.
 */
package com.dordarex.android.slug;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SlugifierTest {
    @Test
    public void textBecomesALowerCaseAsciiSlug() {
        Slugifier slugifier = new SlugifierProvider().getSlugifier();
        assertEquals("lodz-plac-wolnosci-5", slugifier.slugify("Łódź — Plac Wolności 5!!"));
        assertEquals("-zazolc-gesla-jazn", slugifier.slugify(" Zażółć gęślą jaźń"));
    }
}
