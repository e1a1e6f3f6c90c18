/*
 * Shares one Gson instance both for plain serialization and for starting a JsonMapBuilder with a
 * first payload.
 */
package pl.ixdavia.android.common.analytics;

import com.google.gson.Gson;

public final class JsonUtils {

  private static final Gson gson = new Gson();

  public static JsonMapBuilder builderOf(final Object obj) {
    return new JsonMapBuilder(gson).add(obj);
  }

  public static String toJson(final Object obj) {
    return gson.toJson(obj);
  }
}
