/*
 * Navigation contract for the home module, where every target is opened from a given Activity.
 * openSection, openCategory and openCategoryWithSort also take an OffersSource, and the interface
 * extends Marker.
 */
package pl.ixdavia.android.buyers.home.navigation;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.android.buyers.home.sections.OffersSource;
import pl.ixdavia.android.common.base.Marker;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.tile.TileOffer;

public interface HomeNavigator extends Marker {

  void openWebPage(@NonNull Activity activity,
                   @NonNull String title,
                   @NonNull String url);

  void openSection(@NonNull Activity activity, @NonNull OffersSource offersSource);

  void openCategory(@NonNull Activity activity,
                    @NonNull TileOffer tileOffer,
                    @NonNull OffersSource offersSource);

  /**
   * Takes the same inputs as openCategory plus the immersive flag, whose effect is left to the
   * implementation.
   */
  void openCategoryWithSort(@NonNull Activity activity,
                            @NonNull TileOffer tileOffer,
                            boolean immersive,
                            @NonNull OffersSource offersSource);

  /**
   * Only target argument in this interface marked Nullable, so implementations must accept a null
   * categoryItem.
   */
  void openCategoryItem(@NonNull Activity activity, @Nullable CategoryItem categoryItem);

  void openHome(@NonNull Activity activity);

}
