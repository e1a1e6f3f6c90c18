/*
 * Holds the arguments of a recommendations listing, passed to the fragment as a Serializable. The
 * scenario keeps its default because it has no setter, and the user id may be set or left null.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import pl.ixdavia.android.buyers.listings.deprecated.ListingTypeHolder;

public final class RecommendationsParams extends ListingTypeHolder {

    private String scenario  = "MAIN_PAGE_ANDROID";
    private String userId;

    public final String getScenario() {
        return scenario;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
