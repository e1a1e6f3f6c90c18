package pl.ixdavia.navigation;

import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.SearchState;

/**
 * A screen whose pages read the search it was opened from and its activity helper.
 */
public interface DataListener {

    SearchState getSearchState();

    ActivityDelegate getNavigator();
}
