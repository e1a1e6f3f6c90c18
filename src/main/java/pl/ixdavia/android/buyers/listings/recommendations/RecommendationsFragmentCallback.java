/*
 * Forwards each result from the loader's page listener to the fragment's onRecommendationsLoaded.
 * The cast throws ClassCastException for any other type.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.RecommendationsResults;

final class RecommendationsFragmentCallback implements DataListener {

    final RecommendationsFragment fragment;

    RecommendationsFragmentCallback(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(Object data) {
        final RecommendationsResults results = (RecommendationsResults) data;
        fragment.onRecommendationsLoaded(results);
    }
}
