/*
 * Paged data source for the comments awaiting the user. It fetches pages through
 * WaitingCommentsMethod, appends each page to its elements and compares the total held with the
 * server's count.
 */
package pl.ixdavia.my.comments;

import android.content.Context;

import pl.ixdavia.android.common.base.PagedDataSource;
import pl.ixdavia.api.input.WaitingCommentsInput;
import pl.ixdavia.api.method.WaitingCommentsMethod;
import pl.ixdavia.api.model.WaitingCommentsResults;

public class WaitingCommentsLoader extends PagedDataSource {

    final static String TAG = WaitingCommentsLoader.class.getSimpleName();

    /**
     * Starts true, so the list is not treated as complete before the first response.
     */
    private boolean hasMore = true;

    public WaitingCommentsLoader(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void reload() {
        WaitingCommentsMethod method = new WaitingCommentsMethod();
        // The request carries the current page index and limit.
        method.setInput(new WaitingCommentsInput(getPageIndex(), getLimit()));
        method.setCallback(new WaitingCommentsCallback(this));
        getApiClient().execute(method);
    }

    @Override
    public void onData(Object data) {
        handleResults((WaitingCommentsResults) data);
    }

    public void handleResults(WaitingCommentsResults results) {
        addElements(results.getWaitingComments());
        // Compares the elements held so far with the server's total: with 20 held and a count of
        // 45 hasMore stays true; at 45 of 45 it becomes false.
        hasMore = getElements().size() < results.getCount();
    }

    @Override
    public boolean isLoading() {
        // Returns hasMore, so this stays true until every counted comment is held.
        return hasMore;
    }
}
