/*
 * Sets up the fragment's showcases view, and setup always ends with that view hidden.
 */
package pl.ixdavia.android.buyers.home;

import android.view.View;

import pl.ixdavia.android.buyers.home.config.ConfigRegistry;

final class HomeShowcaseSetup {

    final HomeFragment fragment;

    HomeShowcaseSetup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final void setup() {
        ConfigRegistry.getHomeFeaturesConfig();

        // GONE takes the view out of layout, unlike INVISIBLE, so neighbouring views close the
        // gap.
        fragment.showcasesView.setVisibility(View.GONE);
    }
}
