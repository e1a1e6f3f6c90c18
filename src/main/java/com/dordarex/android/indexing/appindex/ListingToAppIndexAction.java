/*
 * Func1 that turns a ListingResult into a Google App Indexing Action of the schema.org ViewAction
 * type. The Thing it builds is named by the title, its URL is the parsed app URI, and an id
 * property holds the web URI.
 */
package com.dordarex.android.indexing.appindex;

import android.net.Uri;

import com.dordarex.android.indexing.ListingResult;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;

import rx.functions.Func1;

final class ListingToAppIndexAction implements Func1 {
    @Override
    public final Object call(Object o) {
        // Raw Func1, so the input is cast; a value of any other type fails with
        // ClassCastException.
        ListingResult content = (ListingResult) o;

        String title = content.getTitle();
        Uri webUrl = Uri.parse(content.getWebUri());
        Uri uri = Uri.parse(content.getAppUri());

        final Action.Builder viewAction = new Action.Builder("http://schema.org/ViewAction");

        final Thing.Builder indexable = new Thing.Builder()
                                    .setName(title);

        // The web URI goes into the id property as a string, while the app URI, not the web URI,
        // becomes the Thing's URL.
        String id = webUrl == null ? null : webUrl.toString();
        if (id != null) {
            indexable.put("id", id);
        }

        return viewAction
                       .setObject(indexable
                                  .setUrl(uri)
                                  .build())
                       .build();
    }
}
