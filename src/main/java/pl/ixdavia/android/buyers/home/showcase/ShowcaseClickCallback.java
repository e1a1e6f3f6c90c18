package pl.ixdavia.android.buyers.home.showcase;

import pl.ixdavia.api.model.Showcase;

/**
 * Receives clicks on showcases
 */
public interface ShowcaseClickCallback {

    /**
     * Called with the clicked showcase
     * @param showcase clicked showcase
     */
    void onShowcaseClick(Showcase showcase);

}
