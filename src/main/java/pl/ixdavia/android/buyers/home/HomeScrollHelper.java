/*
 * Keeps a reference to its HomeFragment and defines no other behaviour.
 */
package pl.ixdavia.android.buyers.home;

final class HomeScrollHelper {

    final HomeFragment fragment;

    HomeScrollHelper(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
