/*
 * Process-wide static holder for the two home configurations. Each setter must run before its
 * matching getter, which otherwise throws IllegalStateException. A later setter call replaces the
 * earlier value for every caller.
 */
package pl.ixdavia.android.buyers.home.config;

import android.support.annotation.NonNull;

public final class ConfigRegistry {

  private static HomeFeaturesConfig homeFeaturesConfig;
  private static PopularCategoriesConfig popularCategoriesConfig;

  /**
   * Each setter stores the reference as given; the null check happens only when the value is read,
   * in the getter.
   */
  public static void setHomeFeaturesConfig(@NonNull final HomeFeaturesConfig config) {
    ConfigRegistry.homeFeaturesConfig = config;
  }

  public static void setPopularCategoriesConfig(@NonNull final PopularCategoriesConfig config) {
    ConfigRegistry.popularCategoriesConfig = config;
  }

  @NonNull
  public static HomeFeaturesConfig getHomeFeaturesConfig() {
    if (homeFeaturesConfig != null) {
      return homeFeaturesConfig;
    } else {
      throw new IllegalStateException("HomeFeaturesConfig has to be initialized first.");
    }
  }

  @NonNull
  public static PopularCategoriesConfig getPopularCategoriesConfig() {
    if (popularCategoriesConfig != null) {
      return popularCategoriesConfig;
    } else {
      throw new IllegalStateException("PopularCategoriesConfig has to be initialized first.");
    }
  }

}
