package pl.ixdavia.android.buyers.listings.filters;

import android.view.animation.Animation;

import pl.ixdavia.android.common.base.util.UiUtils;

/**
 * Hears the filters panel slide out: once it is gone, the keyboard that a text filter opened is
 * hidden.
 */
final class FiltersAnimationListener implements Animation.AnimationListener {

    final ListingFiltersView owner;

    FiltersAnimationListener(ListingFiltersView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.activity != null) {
            UiUtils.hideKeyboard(owner.activity, owner.container);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
