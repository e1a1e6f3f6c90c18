/*
 * The default BannerCallbacks, for banners that need no reaction to being shown, tapped or
 * dismissed.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

public final class NoOpCallbacks implements BannerCallbacks {

    @Override
    public final void onShown() {
        // empty
    }

    @Override
    public final void onAction() {
        // empty
    }

    @Override
    public final void onDismiss() {
        // empty
    }
}
