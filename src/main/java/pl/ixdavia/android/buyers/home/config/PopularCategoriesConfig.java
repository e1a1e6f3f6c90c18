/*
 * Supplies a non-null list of CategoryDisplay entries; an implementation is registered in
 * ConfigRegistry.
 */
package pl.ixdavia.android.buyers.home.config;

import android.support.annotation.NonNull;

import java.util.List;

import pl.ixdavia.android.buyers.home.CategoryDisplay;

public interface PopularCategoriesConfig {

  @NonNull
  List<CategoryDisplay> getPopularCategories();

}
