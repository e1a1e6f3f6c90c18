/*
 * Hooks that a banner runs when it is displayed, when its bar is tapped and after it is dismissed.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

public interface BannerCallbacks {

    void onShown();

    void onAction();

    void onDismiss();
}
