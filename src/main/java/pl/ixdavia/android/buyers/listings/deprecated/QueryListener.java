/*
 * Login callback that applies the received user name as the fragment's search query; the user
 * listing relies on it when only a user id is known.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import pl.ixdavia.android.buyers.listings.filter.LoginCallback;

final class QueryListener implements LoginCallback {

    private final OffersListingFragment fragment;

    QueryListener(final OffersListingFragment offersListingFragment) {
        fragment = offersListingFragment;
    }

    @Override
    public void onLogin(final String userName) {
        fragment.applySearchQuery(userName);
    }
}
