package pl.ixdavia.search;

import java.util.LinkedList;

import pl.ixdavia.comm.webapi.ImageSearchRequest;
import pl.ixdavia.comm.webapi.SearchRequest;

/**
 * The search results screen as its offers list sees it: the request to run, and what it found.
 */
public interface RequestProvider extends ResultsProvider {

    SearchRequest getSearchRequest();

    ImageSearchRequest getImageSearchRequest();

    /** The categories of the found offers. */
    void onResultsLoaded(LinkedList result);

    void onEmpty();
}
