/*
 * Turns an OffersInput into the JSON request object: offset and limit are always written, and
 * other keys only when set or true.
 */
package pl.ixdavia.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import pl.ixdavia.api.input.OffersInput;

public final class OffersInputSerializer implements JsonSerializer<OffersInput> {

    @Override
    public final JsonElement serialize(OffersInput src, Type type,
            JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("offset", src.getOffset());
        json.addProperty("limit", src.getLimit());

        if (src.getSearchString() != null) {
            // EAN mode writes the search text under "ean" and also drops sort; for example, text
            // abc, offset 0 and limit 20 with EAN on give {"offset":0,"limit":20,"ean":"abc"}.
            json.addProperty(src.isSearchByEan() ? "ean" : "searchString", src.getSearchString());
        }

        if (src.getCategoryId() != null) {
            json.addProperty("category", src.getCategoryId());
        }

        if (src.getUserId() != null) {
            json.addProperty("user", src.getUserId());
        }

        if (src.getSort() != null && !src.isSearchByEan()) {
            json.addProperty("sort", src.getSort().toApiValue());
        }

        if (src.isSearchInDescription()) {
            json.addProperty("searchInDescription", true);
        }

        if (src.isSearchInEnded()) {
            // The ended-offers flag is sent under the key "finished".
            json.addProperty("finished", src.isSearchInEnded());
        }

        if (src.getFilters() != null) {
            // A plain Gson, not the context, serializes the filters, so registered adapters do not
            // apply to them.
            Gson gson = new Gson();
            json.add("filters", gson.toJsonTree(src.getFilters()));
        }
        return json;
    }

}
