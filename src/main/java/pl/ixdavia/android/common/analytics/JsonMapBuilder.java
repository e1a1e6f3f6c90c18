/*
 * Merges several objects into one flat JSON object string. add and its aliases collect payloads in
 * order. build serializes each payload with Gson and copies its top-level fields into a single
 * result.
 */
package pl.ixdavia.android.common.analytics;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonMapBuilder {

  private final Gson gson;
  private final List<Object> payloads;

  public JsonMapBuilder(@NonNull final Gson gson) {
    this.gson = gson;
    this.payloads = new ArrayList<>();
  }

  public final JsonMapBuilder add(@NonNull final Object payload) {
    payloads.add(payload);
    return this;
  }

  @NonNull
  public final String build() {
    final JsonObject jsonObject = new JsonObject();
    for (final Object payload : payloads) {
      // Each payload must serialize to a JSON object; a string, number or array makes
      // getAsJsonObject throw IllegalStateException. Later payloads overwrite keys of the same
      // name, so {"a":1} then {"a":2,"b":3} gives {"a":2,"b":3}.
      final JsonObject asJsonObject = gson.toJsonTree(payload).getAsJsonObject();
      for (final Map.Entry<String, JsonElement> element : asJsonObject.entrySet()) {
        jsonObject.add(element.getKey(), element.getValue());
      }
    }
    return gson.toJson(jsonObject);
  }

  /** Adds a payload; the same as add. */
  public final JsonMapBuilder append(@NonNull final Object payload) {
    return add(payload);
  }

  /** Adds the context id payload; the same as add. */
  public final JsonMapBuilder withContextId(@NonNull final Object contextId) {
    return add(contextId);
  }
}
