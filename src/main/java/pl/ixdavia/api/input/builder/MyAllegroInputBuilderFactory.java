/*
 * Static factory that passes its four arguments to the MyAllegroInput constructor; page, sort and
 * offset are left for setters on the result.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.model.BookmarkType;

public class MyAllegroInputBuilderFactory {

    public static MyAllegroInput createMyAllegroInput(String query, String categoryId, BookmarkType bookmarkType, Integer limit) {
        return new MyAllegroInput(query, categoryId, bookmarkType, limit);
    }

}
