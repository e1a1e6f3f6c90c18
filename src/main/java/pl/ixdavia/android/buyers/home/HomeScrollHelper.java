package pl.ixdavia.android.buyers.home;

/**
 * Holds only the fragment reference. It is created while the fragment's fields are still null.
 */
final class HomeScrollHelper {

    final HomeFragment2 fragment;

    HomeScrollHelper(HomeFragment2 fragment) {
        this.fragment = fragment;
    }
}
