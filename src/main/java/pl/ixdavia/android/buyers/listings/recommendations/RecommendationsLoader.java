/*
 * Fetches recommended offers in one RecommendationsMethod request built from the user, hash and
 * scenario given at construction. RecommendationsLoaderCallback passes a successful response to
 * applyResults, which adds its offers to the data source.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

import pl.ixdavia.android.common.base.PagedDataSource;
import pl.ixdavia.api.input.RecommendationsInputBuilder;
import pl.ixdavia.api.method.RecommendationsMethod;
import pl.ixdavia.api.model.RecommendationsResults;

public final class RecommendationsLoader extends PagedDataSource {

    private final String user;
    private final String hash;
    private final String scenario;

    public RecommendationsLoader(@NonNull Context context, @Nullable String user, @NonNull String hash,
            @NonNull String scenario) {
        // Context, hash and scenario throw NullPointerException when null; only the user may be
        // null, and it is passed to the input as is.
        super(Preconditions.checkNotNull(context, "context == null"));
        this.user = user;
        this.hash = Preconditions.checkNotNull(hash, "hash == null");
        this.scenario = Preconditions.checkNotNull(scenario, "scenario == null");
    }

    @Override
    public final void onData(Object data) {
        applyResults((RecommendationsResults) data);
    }

    @Override
    public final void reload() {

        final RecommendationsMethod recommendationsMethod = new RecommendationsMethod();
        // Each reload asks for at most 50 offers and sets no page, so calling it again sends the
        // same request and applies its offers again.
        recommendationsMethod.setInput(new RecommendationsInputBuilder()
                .withLimit(50)
                .withUser(user)
                .withHash(hash)
                .withScenario(scenario)
                .build());
        recommendationsMethod.setCallback(new RecommendationsLoaderCallback(this));
        getApiClient().execute(recommendationsMethod);
    }

    /**
     * Adds the loaded offers to the elements of this data source
     *
     * @param results results to apply
     */
    public final void applyResults(RecommendationsResults results) {
        addElements(results.getOffers());
    }
}
