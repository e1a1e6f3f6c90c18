/*
 * Callback the home screen uses for its primary action, invoked by HomeBargainsClickListener.
 */
package pl.ixdavia.android.buyers.home;

public interface HomeActionCallback {
    void onPrimaryAction();
}
